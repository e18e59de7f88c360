/*
 * Provides one MessagesRepository, whose constructor dependency Koin resolves elsewhere.
 */
package com.t.asce_app.di.modules

import com.t.asce_app.repository.MessagesRepository
import org.koin.dsl.module

val koinRepositoriesModule = module {

    single { MessagesRepository(get()) }

}

package com.t.asce_app.di.modules

import com.t.asce_app.viewModel.MessagesViewModel
import org.koin.dsl.module

/**
 * View models dependencies defined here.
 */
val koinArchitectureComponentViewModels = module {

   // to create MessagesViewModel, Koin will resolve MessagesViewModel constructor
    factory { MessagesViewModel() }
}

package com.t.asce_app.di.modules

import com.t.asce_app.viewModel.MessagesViewModel
import org.koin.dsl.module.module

/**
 * View models dependencies defined here.
 */
val KoinArchitectureComponentViewModels = module {

   // to create MessagesViewModel, Koin will resolve MessagesViewModel constructor
    factory { MessagesViewModel() }
}

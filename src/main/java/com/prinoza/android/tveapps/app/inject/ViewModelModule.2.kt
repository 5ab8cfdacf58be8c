package com.prinoza.android.tveapps.app.inject

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each entry registers a plain Koin factory function. Nothing is resolved here, so a missing
 * binding only fails when that view model is first requested.
 */
val ViewModelModule: Module = module {
    viewModel(definition = SplashViewModelDefinition)
    viewModel(definition = LiveTvViewModelDefinition)
    viewModel(definition = SharedViewModelDefinition)
    viewModel(definition = MvpdSharedViewModelDefinition)
    viewModel(definition = MvpdSelectProviderViewModelDefinition)
    viewModel(definition = MvpdSearchProviderViewModelDefinition)
    viewModel(definition = SpecialDetailViewModelDefinition)
    viewModel(definition = SettingSupportViewModelDefinition)
    viewModel(definition = SettingLegalViewModelDefinition)
}

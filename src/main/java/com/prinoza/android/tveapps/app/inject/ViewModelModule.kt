/*
 * Registers every view model the app's screens can request with Koin's dependency-injection
 * container, gathered into one module value. Each entry tells Koin how to build one view model
 * type: some through a shared definition value, some through a constructor reference, and a few
 * through an explicit lambda. Nothing is built when the module is declared. Koin runs the matching
 * entry when an Android owner such as an activity or fragment asks for that view model, and keeps
 * the instance in that owner's view model store.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.auth.mvpd.AuthViewModel
import com.prinoza.android.tveapps.app.feature.auth.mvpd.androidtv.MvpdAndroidLoginViewModel
import com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv.MvpdSearchProviderViewModel
import com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv.MvpdSelectProviderViewModel
import com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv.MvpdSharedViewModel
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthViewModel
import com.prinoza.android.tveapps.app.feature.common.viewmodel.MainViewModel
import com.prinoza.android.tveapps.app.feature.common.viewmodel.NavigationBarViewModel
import com.prinoza.android.tveapps.app.feature.common.viewmodel.SharedViewModel
import com.prinoza.android.tveapps.app.feature.detail.MovieDetailViewModel
import com.prinoza.android.tveapps.app.feature.detail.SpecialDetailViewModel
import com.prinoza.android.tveapps.app.feature.detail.episode.EpisodeDetailViewModel
import com.prinoza.android.tveapps.app.feature.documentaryindex.DocumentaryIndexViewModel
import com.prinoza.android.tveapps.app.feature.home.HomeViewModel
import com.prinoza.android.tveapps.app.feature.livetv.LiveTvViewModel
import com.prinoza.android.tveapps.app.feature.movieindex.MovieIndexViewModel
import com.prinoza.android.tveapps.app.feature.player.PlayerViewModel
import com.prinoza.android.tveapps.app.feature.player.VideoInfoDialogViewModel
import com.prinoza.android.tveapps.app.feature.roadblock.RoadBlockViewModel
import com.prinoza.android.tveapps.app.feature.roadblock.SignInViewModel
import com.prinoza.android.tveapps.app.feature.roadblock.StartFreeTrialViewModel
import com.prinoza.android.tveapps.app.feature.roadblock.SvodSignInMainViewModel
import com.prinoza.android.tveapps.app.feature.search.SearchViewModel
import com.prinoza.android.tveapps.app.feature.seriesdetail.SeriesDetailViewModel
import com.prinoza.android.tveapps.app.feature.settings.SettingsViewModel
import com.prinoza.android.tveapps.app.feature.settings.accessibility.SettingAccessibilityViewModel
import com.prinoza.android.tveapps.app.feature.settings.devoptions.DevOptionsViewModel
import com.prinoza.android.tveapps.app.feature.settings.legal.SettingLegalViewModel
import com.prinoza.android.tveapps.app.feature.settings.profile.SettingProfileViewModel
import com.prinoza.android.tveapps.app.feature.settings.provider.SettingProviderViewModel
import com.prinoza.android.tveapps.app.feature.settings.scrolltextsettings.SettingScrollTextViewModel
import com.prinoza.android.tveapps.app.feature.settings.support.SettingSupportViewModel
import com.prinoza.android.tveapps.app.feature.settings.troubleshooting.TroubleshootingViewModel
import com.prinoza.android.tveapps.app.feature.settings.voicecontrol.SettingsVoiceControlViewModel
import com.prinoza.android.tveapps.app.feature.showindex.ShowIndexViewModel
import com.prinoza.android.tveapps.app.feature.signin.ProfileSignInSharedViewModel
import com.prinoza.android.tveapps.app.feature.splash.SplashViewModel
import com.prinoza.android.tveapps.app.feature.topicdetails.TopicDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Marked internal, so only code in the same Gradle module can load this module into Koin.
 * Dependencies are looked up only when a view model is created, so the order of the entries below
 * does not affect how they resolve.
 */
internal val viewModelModule = module {
    // Each value passed as definition is a Koin definition lambda. Koin calls it with the current
    // scope and any parameters given at injection time, and uses what it returns as the instance
    // for the view model type that lambda produces.
    viewModel(definition = SplashViewModelDefinition)
    viewModel(definition = MainViewModelDefinition)
    // viewModelOf takes a constructor reference and calls get() for each constructor parameter.
    // Every parameter type must therefore already be registered in the graph, or creating this
    // view model fails when a screen requests it.
    viewModelOf(::HomeViewModel)
    viewModel(definition = PlayerViewModelDefinition)
    viewModel(definition = VideoInfoDialogViewModelDefinition)
    viewModelOf(::MovieIndexViewModel)
    viewModelOf(::ShowIndexViewModel)
    viewModelOf(::MvpdAndroidLoginViewModel)
    viewModel(definition = SearchViewModelDefinition)
    viewModel(definition = LiveTvViewModelDefinition)
    viewModel(definition = SharedViewModelDefinition)
    viewModel(definition = MvpdSharedViewModelDefinition)
    // Koin infers the type for get() from the single constructor parameter. Changing that
    // parameter's type changes which definition is looked up, and the new type must also be
    // registered.
    viewModel<MvpdSelectProviderViewModel> {
        MvpdSelectProviderViewModel(
            get()
        )
    }
    viewModel<MvpdSearchProviderViewModel> {
        MvpdSearchProviderViewModel(
            get()
        )
    }
    viewModelOf(::MovieDetailViewModel)
    viewModel(definition = SpecialDetailViewModelDefinition)
    viewModelOf(::SettingsViewModel)
    viewModel(definition = SettingSupportViewModelDefinition)
    viewModel(definition = SettingLegalViewModelDefinition)
    viewModel(definition = SettingAccessibilityViewModelDefinition)
    viewModel(definition = SettingScrollTextViewModelDefinition)
    viewModel(definition = SettingProfileViewModelDefinition)
    viewModel(definition = TroubleshootingViewModelDefinition)
    // Each get() is resolved separately by the type of the parameter in its position. If both
    // parameters share a type, both receive whatever Koin's definition for that type supplies.
    // Adding a constructor parameter means adding a matching get() here, which the viewModelOf
    // entries do on their own.
    viewModel<SettingProviderViewModel> {
        SettingProviderViewModel(
            get(),
            get()
        )
    }
    viewModel(definition = SettingsVoiceControlViewModelDefinition)
    viewModel(definition = ProfileSignInSharedViewModelDefinition)
    viewModel(definition = SeriesDetailViewModelDefinition)
    viewModel(definition = AuthViewModelDefinition)
    viewModel(definition = ProfileAuthViewModelDefinition)
    viewModel(definition = DevOptionsViewModelDefinition)
    viewModel(definition = RoadBlockViewModelDefinition)
    viewModel(definition = NavigationBarViewModelDefinition)
    viewModelOf(::DocumentaryIndexViewModel)
    viewModel(definition = TopicDetailsViewModelDefinition)
    viewModel(definition = EpisodeDetailViewModelDefinition)
    viewModel(definition = SignInViewModelDefinition)
    viewModel(definition = StartFreeTrialViewModelDefinition)
    // The last entries use definition values in the same way as the ones near the top, so a new
    // view model can follow either the definition-value style or the viewModelOf style.
    viewModel(definition = SvodSignInMainViewModelDefinition)
}

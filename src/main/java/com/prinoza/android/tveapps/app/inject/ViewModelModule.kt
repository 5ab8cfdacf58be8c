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
 * Koin builds each ViewModel only when a screen first asks for it, so a missing or mismatched
 * binding fails at runtime on that screen, not at compile time. Each ViewModel is created once per
 * ViewModelStoreOwner and cleared with it.
 */
internal val viewModelModule = module {
    viewModel<SplashViewModel> {
        SplashViewModel(
            get(),
        )
    }
    // The third argument needs the "applicationScope" qualifier, which viewModelOf cannot pass, so
    // the lambda form is required here. The qualifier is tied to a position: if the constructor
    // moves that parameter, the name lands on another type and resolution fails at runtime. The
    // string must match the name used where that dependency is declared.
    viewModel<MainViewModel> {
        MainViewModel(
            get(),
            get(),
            get(named("applicationScope")),
        )
    }
    // viewModelOf resolves every constructor parameter by type alone, so it works only while each
    // parameter type has exactly one unqualified binding.
    viewModelOf(::HomeViewModel)
    // Named arguments stop compiling when a constructor parameter is renamed or removed, so
    // constructor changes show up here instead of at runtime.
    viewModel<PlayerViewModel> {
        PlayerViewModel(
            phoneMediaPlayerFactory = get(),
            roadBlockRepository = get(),
            getProviderResourcesUseCase = get(),
            fetchEntitlementsUseCase = get(),
            getMediaEntitlementsUseCase = get(),
            isMediaModelLive = get(),
            isAdaptLoginNeededForVideoPlayUseCase = get()
        )
    }
    viewModel<VideoInfoDialogViewModel> {
        VideoInfoDialogViewModel(
            videoInfoDialogFactory = get(),
            episodeRepository = get(),
            mediaMapper = get()
        )
    }
    viewModelOf(::MovieIndexViewModel)
    viewModelOf(::ShowIndexViewModel)
    viewModelOf(::MvpdAndroidLoginViewModel)
    viewModel<SearchViewModel> {
        SearchViewModel(
            getCuratedContentBySlugUseCase = get(),
            searchContentUseCase = get(),
            addRecentSearchUseCase = get(),
            removeAllRecentSearchesUseCase = get(),
            getRecentSearchesUseCase = get(),
            clearSearchResultsUseCase = get(),
            flowRemoveRecentSearchUseCase = get(),
            getMoviesByShowSlugFlowUseCase = get(),
            getRecentWatchVideoTypesUseCase = get(),
            mediaServiceMapper = get(),
            getLiveTvChannelsSearchUseCase = get(),
            mvpdRepository = get()
        )
    }
    viewModel<LiveTvViewModel> { LiveTvViewModel(get()) }
    // State is shared only between callers that fetch this from the same ViewModelStoreOwner, such
    // as the hosting activity; a fragment-scoped lookup gets its own instance.
    viewModel<SharedViewModel> { SharedViewModel(get()) }
    // Same rule as SharedViewModel: screens must request it from a common owner to see the same
    // instance.
    viewModel<MvpdSharedViewModel> {
        MvpdSharedViewModel(get())
    }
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
    viewModel<SpecialDetailViewModel> {
        SpecialDetailViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModelOf(::SettingsViewModel)
    viewModel<SettingSupportViewModel> {
        SettingSupportViewModel(
            clipboardManager = get(),
            aetnVersionInfo = get(),
            getOsVersionUseCase = get()
        )
    }
    viewModel<SettingLegalViewModel> {
        SettingLegalViewModel(
            clipboardManager = get(),
            aetnVersionInfo = get()
        )
    }
    viewModel<SettingAccessibilityViewModel> {
        SettingAccessibilityViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    // The context argument resolves only if Koin start-up registered an Android Context, for
    // example through androidContext.
    viewModel<SettingScrollTextViewModel> {
        SettingScrollTextViewModel(
            context = get(),
            screenShotManager = get(),
            deviceDiagnosticsCollector = get(),
            captureAppLogsUseCase = get(),
        )
    }
    // Each positional get() takes its type from the constructor parameter in that slot. Adding a
    // parameter needs one more get() here, and a new type also needs its own binding elsewhere.
    viewModel<SettingProfileViewModel> {
        SettingProfileViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel<TroubleshootingViewModel> {
        TroubleshootingViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel<SettingProviderViewModel> {
        SettingProviderViewModel(
            get(),
            get()
        )
    }
    viewModel<SettingsVoiceControlViewModel> {
        SettingsVoiceControlViewModel(
            voiceControlModeSharedPref = get()
        )
    }
    viewModel<ProfileSignInSharedViewModel> {
        ProfileSignInSharedViewModel(
            userRepository = get()
        )
    }
    viewModel<SeriesDetailViewModel> {
        SeriesDetailViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel<AuthViewModel> {
        AuthViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Same qualified dependency as MainViewModel, here in the first position; keep it in step with
    // the constructor's parameter order.
    viewModel<ProfileAuthViewModel> {
        ProfileAuthViewModel(
            get(named("applicationScope")),
            get(),
            get(),
            get()
        )
    }
    viewModel<DevOptionsViewModel> {
        DevOptionsViewModel(
            appSharedPref = get(),
            resetSelectedMvpdForFireTvUseCase = get()
        )
    }
    viewModel<RoadBlockViewModel> {
        RoadBlockViewModel(
            get()
        )
    }
    viewModel<NavigationBarViewModel> {
        NavigationBarViewModel(
            get()
        )
    }
    viewModelOf(::DocumentaryIndexViewModel)
    viewModel<TopicDetailsViewModel> {
        TopicDetailsViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel<EpisodeDetailViewModel> {
        EpisodeDetailViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel<SignInViewModel> {
        SignInViewModel(
            get()
        )
    }
    viewModel<StartFreeTrialViewModel> {
        StartFreeTrialViewModel(
            get()
        )
    }
    viewModel<SvodSignInMainViewModel> {
        SvodSignInMainViewModel(
            get(),
            get()
        )
    }

    /**
     * Each entry registers a plain Koin factory function. Nothing is resolved here, so a missing
     * binding only fails when that view model is first requested.
     */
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

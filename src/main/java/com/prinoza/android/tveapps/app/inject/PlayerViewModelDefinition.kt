/*
 * Builds a PlayerViewModel for Koin from a scope and the parameters passed when the view model is
 * requested. The caller's PlayerViewModel.Params is read first because its videoId decides which
 * details use case is fetched. Every other dependency is then looked up by type from the same
 * scope and handed to the constructor by name. The object holds no state, so one instance can
 * serve every request, and each call creates a new view model.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.app.feature.player.PlayerViewModel
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.usecase.appstate.IncrementVideoSessionCountUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.IsSignInPromptDisplayedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.SetIsProfileSignInPromptDisplayedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldSendThreeVideoViewUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildFinalPlayerUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.ConcurrencyMonitor
import com.prinoza.android.tveapps.core.domain.usecase.player.GetAdsBidsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetCDNDecisionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetLiveTvDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetUpNextVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsAdsEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.SetIsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateRemoteVideoProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.GetIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.IsPlaylistIsMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.voicecommand.ObserveVoiceCommandsUseCase
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its function type matches Koin's Scope.(ParametersHolder) -> T definition shape, so the object
 * itself can be registered as a definition.
 */
internal object PlayerViewModelDefinition : (Scope, ParametersHolder) -> PlayerViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerViewModel {
        // Takes the value of type Params from the holder, and Koin throws if there is none.
        // Whoever requests this view model must therefore pass a Params.
        val playerParams = params.get<PlayerViewModel.Params>()

        // Live streams and on-demand videos are resolved by different use cases
        val getVideoDetailsUseCase = scope.get<GetVideoDetailsUseCase>(
            clazz = (if (playerParams.videoId == VideoContentType.LIVE.type) {
                // Example: a videoId equal to VideoContentType.LIVE.type picks
                // GetLiveTvDetailsUseCase, and any other id picks GetVodVideoDetailsUseCase. The
                // class is the lookup key, so each concrete class needs its own binding in the
                // scope.
                GetLiveTvDetailsUseCase::class
            } else {
                GetVodVideoDetailsUseCase::class
            })
        )
        // From here on each dependency is resolved by its type alone. A type with no definition in
        // the scope makes Koin throw while the view model is being built, so no view model is
        // returned.
        val getAdsBidsUseCase = scope.get<GetAdsBidsUseCase>()
        val buildFinalPlayerUrlUseCase = scope.get<BuildFinalPlayerUrlUseCase>()
        val getConfigUseCase = scope.get<GetConfigUseCase>()
        val updateRemoteVideoProgressUseCase = scope.get<UpdateRemoteVideoProgressUseCase>()
        val getUpNextVideoUseCase = scope.get<GetUpNextVideoUseCase>()
        val concurrencyMonitor = scope.get<ConcurrencyMonitor>()
        // The appCoroutineScope qualifier picks the named CoroutineScope binding. Without it, Koin
        // would ask for an unqualified CoroutineScope, which is a different lookup.
        val appScope = scope.get<CoroutineScope>(appCoroutineScope)
        val analyticsManager = scope.get<AnalyticsManager>()
        val isAdsEnabledUseCase = scope.get<IsAdsEnabledUseCase>()
        val isCcEnabledUseCase = scope.get<IsCcEnabledUseCase>()
        val setIsCcEnabledUseCase = scope.get<SetIsCcEnabledUseCase>()
        val refreshEntitlementsUseCase = scope.get<RefreshEntitlementsUseCase>()
        val observeVoiceCommandsUseCase = scope.get<ObserveVoiceCommandsUseCase>()
        val shouldSendThreeVideoViewUseCase = scope.get<ShouldSendThreeVideoViewUseCase>()
        val incrementVideoSessionCountUseCase = scope.get<IncrementVideoSessionCountUseCase>()
        val isSignInPromptDisplayedUseCase = scope.get<IsSignInPromptDisplayedUseCase>()
        // The profile variant is what the constructor receives as
        // setIsSignInPromptDisplayedUseCase.
        val setIsProfileSignInPromptDisplayedUseCase =
            scope.get<SetIsProfileSignInPromptDisplayedUseCase>()
        // Passed on to the constructor as isMyListPlaylistNameUseCase.
        val isPlaylistIsMyListUseCase = scope.get<IsPlaylistIsMyListUseCase>()
        val getIsVoiceControlEnabledUseCase = scope.get<GetIsVoiceControlEnabledUseCase>()
        val isUserSignInWithProviderUseCase = scope.get<IsUserSignInWithProviderUseCase>()
        val devOptionsRepository = scope.get<DevOptionsRepository>()
        // Handed over as troubleshootingManager.
        val troubleshootingLogManager = scope.get<TroubleshootingLogManager>()
        val observeCurrentUserUseCase = scope.get<ObserveCurrentUserUseCase>()
        val getCDNDecisionUseCase = scope.get<GetCDNDecisionUseCase>()
        val platformProvider = scope.get<PlatformProvider>()
        val buildProvider = scope.get<BuildProvider>()
        // Arguments are named, so their order here need not match the order they were resolved in
        // above. Some constructor parameter names differ from the local names, such as
        // buildFinalUrlUseCase for buildFinalPlayerUrlUseCase.
        return PlayerViewModel(
            params = playerParams,
            getVideoDetailsUseCase = getVideoDetailsUseCase,
            getAdsBidsUseCase = getAdsBidsUseCase,
            buildFinalUrlUseCase = buildFinalPlayerUrlUseCase,
            getConfigUseCase = getConfigUseCase,
            updateRemoteVideoProgressUseCase = updateRemoteVideoProgressUseCase,
            getUpNextVideoUseCase = getUpNextVideoUseCase,
            concurrencyMonitor = concurrencyMonitor,
            appScope = appScope,
            analyticsManager = analyticsManager,
            isAdsEnabledUseCase = isAdsEnabledUseCase,
            isCcEnabledUseCase = isCcEnabledUseCase,
            setIsCcEnabledUseCase = setIsCcEnabledUseCase,
            refreshEntitlementsUseCase = refreshEntitlementsUseCase,
            shouldSendThreeVideoViewUseCase = shouldSendThreeVideoViewUseCase,
            incrementVideoSessionCountUseCase = incrementVideoSessionCountUseCase,
            isSignInPromptDisplayedUseCase = isSignInPromptDisplayedUseCase,
            setIsSignInPromptDisplayedUseCase = setIsProfileSignInPromptDisplayedUseCase,
            isMyListPlaylistNameUseCase = isPlaylistIsMyListUseCase,
            getIsVoiceControlEnabledUseCase = getIsVoiceControlEnabledUseCase,
            isUserSignInWithProviderUseCase = isUserSignInWithProviderUseCase,
            devOptionsRepository = devOptionsRepository,
            getCDNDecisionUseCase = getCDNDecisionUseCase,
            troubleshootingManager = troubleshootingLogManager,
            observeCurrentUserUseCase = observeCurrentUserUseCase,
            platformProvider = platformProvider,
            buildProvider = buildProvider,
            observeVoiceCommandsUseCase = observeVoiceCommandsUseCase,
        )
    }
}

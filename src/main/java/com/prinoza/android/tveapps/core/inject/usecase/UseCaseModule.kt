/*
 * Registers every domain use case with Koin. Most entries are factories, so each get or inject
 * builds a fresh instance and no field is shared between two callers. State that must outlive one
 * call has to live in a single or in a repository the use case takes. Bindings are resolved
 * lazily, so their order in the block does not matter, and a missing dependency only fails when
 * that use case is first requested. Two entries choose their implementation or an argument from
 * BuildProvider at each resolution.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.appstate.IncrementVideoSessionCountUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldSendThreeVideoViewUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.EntitlementsStateHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterByGenresUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.UpdateConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetDetailListDataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetEpisodeDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetSpecialDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.FilterTopicsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetAllDocumentariesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetTopicDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import com.prinoza.android.tveapps.core.domain.usecase.home.GetHomeScreenDataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.movie.GetAllMoviesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.movie.GetAllSvodMoviesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.movie.GetAllTveMoviesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.mvpd.GetMvpdListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.ConcurrencyMonitor
import com.prinoza.android.tveapps.core.domain.usecase.player.GetLiveTvDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetUpNextVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsAdsEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.SetIsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateRemoteVideoProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.SigningConfigProvider
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.VideoSignatureGenerator
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.SaveSearchQuerryUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetCopyrightTextUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetSettingsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.GetIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.ObserveIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.SetIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetEpisodeUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesSeasonUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.GetProgramByUriUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.voicecommand.ObserveVoiceCommandsUseCase
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Every use case, once. The *Factory objects beside this file build the use cases they name; the
 * rest are built from their constructors. The entitlements holder and updater are single, so all
 * refreshes share one state.
 */
val useCaseModule = module {
    // Each entry passes a ready-made definition, a function that Koin runs on every resolution to
    // build the named use case.
    factory(definition = BuildFinalPlayerUrlUseCaseFactory)
    factory(definition = BuySubscriptionFactory)
    // The trailing parentheses create one definition instance while the module block runs; that
    // instance then serves every resolution, so any field it holds is shared by all the use cases
    // it builds.
    factory(definition = CheckProfileAuthStateUseCaseFactory())
    factory(definition = CheckProfileExistenceAndRegisterFactory)
    factory(definition = CheckProfileExistenceAndSendForgotPasswordFactory)
    factory(definition = CheckProviderAuthStateUseCaseFactory())
    factory(definition = CheckUserCredentialsChangedUseCaseFactory)
    factory(definition = DisableTroubleshootingLoggingUseCaseFactory())
    factory(definition = DownloadVideoFactory)
    factory(definition = EndBillingConnectionFactory)
    factory(definition = GetAdsBidsUseCaseFactory)
    factory(definition = GetAllShowsUseCaseFactory)
    factory(definition = GetAppUpdateStateUseCaseFactory)
    factory(definition = GetCDNDecisionUseCaseFactory)
    factory(definition = GetMovieIdBySlugUseCaseFactory)
    factory(definition = GetMoviePromoUseCaseFactory())
    factory(definition = GetPromoUseCaseFactory())
    factory(definition = GetSeriesContinueWatchVideoUseCaseFactory)
    factory(definition = GetSeriesIDBySlugUseCaseFactory)
    factory(definition = GetSeriesMyListUseCaseFactory)
    factory(definition = GetSpecialIdBySlugUseCaseFactory)
    factory(definition = GetTroubleshootingSessionUseCaseFactory())
    factory(definition = IsCcpaApplicableUseCaseFactory)
    factory(definition = IsNewsletterAvailableUseCaseFactory())
    factory(definition = IsNewsletterNotificationActiveUseCaseFactory())
    factory(definition = IsNewsletterSubscribedUseCaseFactory())
    factory(definition = IsPlaylistIsMyListFactory)
    factory(definition = IsSignInPromptDisplayedFactory)
    factory(definition = IsTrialStartedUseCaseFactory)
    factory(definition = LoginAndCheckSubscriptionFactory)
    factory(definition = ObserveBuySubscriptionResultFactory)
    factory(definition = ObserveMVPDNavigateToUrlUseCaseFactory)
    factory(definition = ObservePurchasesUpdatedFactory)
    factory(definition = ProfileLogoutUseCaseFactory())
    factory(definition = RequestCapabilitiesUseCaseFactory)
    factory(definition = SaveTroubleshootingSessionUseCaseFactory())
    factory(definition = SearchUseCaseFactory)
    factory(definition = SendCapabilitiesUseCaseFactory)
    factory(definition = SetIsProfileSignInPromptDisplayedFactory)
    factory(definition = SetTrialStartedUseCaseFactory)
    factory(definition = ShouldShowProfileSignInPromptFactory)
    factory(definition = StartBillingConnectionFactory)
    factory(definition = SubscribeToNewsletterUseCaseFactory())
    factory(definition = SyncSubscriptionFactory)
    factory(definition = SynchronizeProgressUseCaseFactory)
    factory(definition = UpdateFeedsUseCaseFactory())

    // factoryOf resolves each constructor parameter by type; a parameter type that is not
    // registered fails only when this use case is requested.
    factoryOf(::UpdateConfigUseCase)
    factoryOf(::GetConfigUseCase)
    factoryOf(::GetHomeScreenDataUseCase)
    // The movie index differs between the SVOD and TVE builds.
    factory<GetAllMoviesUseCase> {
        // The build check runs on every resolution. The binding is to GetAllMoviesUseCase only, so
        // callers cannot ask for either concrete class by its own type. The SVOD variant takes
        // four dependencies and the TVE variant takes three.
        if (get<BuildProvider>().isSVODBuild()) GetAllSvodMoviesUseCase(get(), get(), get(), get())
        else GetAllTveMoviesUseCase(get(), get(), get())
    }
    factoryOf(::GetAllDocumentariesUseCase)
    factoryOf(::GetTopicDetailsUseCase)
    factoryOf(::FilterByGenresUseCase)
    factoryOf(::FilterTopicsUseCase)
    factoryOf(::SaveSearchQuerryUseCase)
    factoryOf(::GetMvpdListUseCase)
    factoryOf(::CheckUserAuthStateUseCase)
    factoryOf(::ObserveCurrentUserUseCase)
    factoryOf(::ObserveCurrentProfileUserUseCase)
    factoryOf(::IsUserSignInWithProviderUseCase)
    factoryOf(::IsUserSignInIntoProfileUseCase)
    factoryOf(::LoginUseCase)
    factoryOf(::LogoutUseCase)
    // Created on first request and kept for the container's lifetime, so every consumer reads and
    // writes the same entitlements state.
    singleOf(::EntitlementsStateHolder)
    // Being single, its constructor dependencies are resolved once; any factory-scoped dependency
    // it takes is that first instance for the whole run.
    singleOf(::EntitlementsUpdater)
    // A new instance each time, but it can reach the entitlements state only through the singles
    // above, so each refresh updates the one shared holder.
    factoryOf(::RefreshEntitlementsUseCase)
    // Both signing types are factories, so a new pair is built for each use case that needs them.
    factoryOf(::SigningConfigProvider)
    factoryOf(::VideoSignatureGenerator)
    // The player details and progress use cases are rebuilt for each consumer; none can keep
    // per-video state across two resolutions.
    factoryOf(::GetVodVideoDetailsUseCase)
    factoryOf(::GetLiveTvDetailsUseCase)
    factoryOf(::GetUpNextVideoUseCase)
    factoryOf(::UpdateRemoteVideoProgressUseCase)
    // Each player holds its own monitor; its sessions outlive the player until stopped.
    factory { ConcurrencyMonitor(get(), get(), get(), get(appCoroutineScope)) }
    // The enabled and set use cases for closed captions are separate instances, so a value set
    // through one reaches the other only through a dependency they share.
    factoryOf(::IsAdsEnabledUseCase)
    factoryOf(::IsCcEnabledUseCase)
    factoryOf(::SetIsCcEnabledUseCase)
    factoryOf(::GetMovieDetailUseCase)
    factoryOf(::GetSpecialDetailUseCase)
    factoryOf(::GetEpisodeDetailUseCase)
    factoryOf(::GetDetailListDataUseCase)
    factoryOf(::GetEpisodeUseCase)
    factoryOf(::GetSeriesUseCase)
    factoryOf(::GetSeriesSeasonUseCase)
    factoryOf(::AddToMyListUseCase)
    factoryOf(::RemoveFromMyListUseCase)
    factoryOf(::ExistInMyListUseCase)
    // LMC shows "you may also like" as box art, other brands as standard cards.
    factory {
        // The brand is read on each resolution; every brand other than LMC, including any added
        // later, gets STANDARD. The list type must stay in the fourth position to match the
        // constructor, while the get() calls around it are filled by type.
        GetYouMayLikePlaylistUseCase(
            get(),
            get(),
            get(),
            if (get<BuildProvider>().brand == Brand.LMC) GetYouMayLikePlaylistUseCase.ListItemType.BOX_ART
            else GetYouMayLikePlaylistUseCase.ListItemType.STANDARD,
            get(),
            get()
        )
    }
    factoryOf(::GetCopyrightTextUseCase)
    factoryOf(::GetSettingsUseCase)
    // Observe, get and set for voice control are three separate instances; a change made through
    // set reaches observers only through the dependency the three share.
    factoryOf(::ObserveIsVoiceControlEnabledUseCase)
    factoryOf(::GetIsVoiceControlEnabledUseCase)
    factoryOf(::SetIsVoiceControlEnabledUseCase)
    // A new voice command observer per consumer; each consumer gets its own instance.
    factoryOf(::ObserveVoiceCommandsUseCase)
    // Built per request from its constructor dependencies.
    factoryOf(::GetProgramByUriUseCase)
    // The increment use case and the three-view check are factories, so the session count they
    // work on must live in a dependency rather than in either instance.
    factoryOf(::IncrementVideoSessionCountUseCase)
    factoryOf(::ShouldSendThreeVideoViewUseCase)
}

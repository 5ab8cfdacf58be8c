/*
 * Registers the domain use cases and a few helpers in a Koin module so that callers can get them
 * by type. The object is itself a function that takes a Module, and calling it adds every
 * definition below to that module. Nothing is built at registration; an instance is created only
 * when a type is resolved, and get() then pulls its constructor arguments from the same container.
 * That lets use cases that depend on other entries here be assembled on demand. All entries are
 * factories except the two entitlement entries, which are the only singles declared here.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.billing.ObservePurchasesUpdatedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.GetAppUpdateStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.IncrementVideoSessionCountUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.IsSignInPromptDisplayedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.SetIsProfileSignInPromptDisplayedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldSendThreeVideoViewUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldShowProfileSignInPromptUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndRegisterUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndSendForgotPasswordUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProviderAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserCredentialsChangedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.EntitlementsStateHolder
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetAdobeUserMetadataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.GooglePlayServicesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginAndCheckSubscriptionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LoginUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveMVPDNavigateToUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ProfileLogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.SynchronizeProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterByGenresUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetPromoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.UpdateConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetDetailListDataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetEpisodeDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieIdBySlugUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetSpecialDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetSpecialIdBySlugUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.FilterTopicsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetAllDocumentariesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetTopicDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.downloads.DownloadVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.entitlements.EntitlementsUpdater
import com.prinoza.android.tveapps.core.domain.usecase.home.GetHomeScreenDataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.movie.GetAllMoviesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.movie.GetMoviePromoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.mvpd.GetMvpdListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterAvailableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterNotificationActiveUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.SubscribeToNewsletterUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.UpdateFeedsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.isNewsletterSubscribedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildCastMediaInfoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildFinalPlayerUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.ConcurrencyMonitor
import com.prinoza.android.tveapps.core.domain.usecase.player.GetAdsBidsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetCDNDecisionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetLiveTvDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetUpNextVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsAdsEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.SetIsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateLocalVideoProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateRemoteVideoProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateVideoProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.SignatureKeyProvider
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.SigningConfigProvider
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.VideoSignatureGenerator
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetSeriesMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.privacypolicy.IsCcpaApplicableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.BuySubscriptionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.EndBillingConnectionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.IsTrialStartedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.ObserveBuySubscriptionResultUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.SetTrialStartedUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.StartBillingConnectionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.SyncSubscriptionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.SaveSearchQuerryUseCase
import com.prinoza.android.tveapps.core.domain.usecase.search.SearchUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetCopyrightTextUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.GetSettingsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.GetIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.ObserveIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.SetIsVoiceControlEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetAllShowsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetEpisodeUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesIDBySlugUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesSeasonUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.DisableTroubleshootingLoggingUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.SaveTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.GetProgramByUriUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.SendCapabilitiesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.IsPlaylistIsMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.voicecommand.ObserveVoiceCommandsUseCase

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

/**
 * Implementing (Module) -> Unit lets any code holding a Module apply these definitions by calling
 * the object like a function. Calling it on two different modules registers the whole set in each
 * of them.
 */
internal object UseCaseModuleDefinition : (Module) -> Unit {
    /**
     * Definition order inside this body does not affect lookup, because Koin resolves a type only
     * when it is requested. An entry can therefore name a dependency that is registered further
     * down, such as LoginUseCase relying on LoginAndCheckSubscriptionUseCase, which comes later. A
     * type requested here that no loaded module provides does not fail at startup; it fails with a
     * missing-definition error the first time the lambda runs.
     */
    override fun invoke(module: Module) {
        // factory means each request for UpdateConfigUseCase builds a new object and runs get()
        // again for its repository. If two screens each inject it, they hold two separate use case
        // instances.
        module.factory { UpdateConfigUseCase(repository = get()) }
        // This multi-line lambda behaves the same as the one-line form above it; the layout has no
        // effect on how the object is resolved.
        module.factory {
            GetConfigUseCase(repository = get())
        }
        module.factory { GetHomeScreenDataUseCase(repository = get()) }
        module.factory { GetAllMoviesUseCase(repository = get()) }
        // factoryOf(::GetMoviePromoUseCase) reads the constructor reference and calls get() for
        // every parameter. A new constructor parameter is therefore wired up without editing this
        // line, but its type must be registered somewhere the container can see, or resolution
        // fails when the use case is first requested.
        module.factoryOf(::GetMoviePromoUseCase)
        module.factoryOf(::GetPromoUseCase)
        // The argument is named billingManager. The billing-connection entries further down also
        // take a billingManager, so every one of them receives whatever instance the container
        // holds for that parameter's type.
        module.factory { ObservePurchasesUpdatedUseCase(billingManager = get()) }
        module.factory { SearchUseCase(repository = get()) }
        module.factory { GetAllShowsUseCase(repository = get()) }
        module.factory { SaveSearchQuerryUseCase(repository = get()) }
        module.factory { GetMvpdListUseCase(repository = get()) }
        // CheckUserAuthStateUseCase is built from ObserveCurrentUserUseCase, which is also a
        // factory. Each auth-state check therefore gets its own observer object instead of sharing
        // one.
        module.factory { CheckUserAuthStateUseCase(observeCurrentUserUseCase = get()) }
        module.factory {
            ObserveCurrentUserUseCase(
                repository = get(),
                appLocalizationManager = get(),
                characterMapper = get(),
                invalidAuthManager = get(),
            )
        }
        module.factory {
            ObserveCurrentProfileUserUseCase(
                authProfileRepository = get(),
                observeCurrentUserUseCase = get(),
                characterMapper = get(),
            )
        }
        // LoginUseCase pulls in other use cases registered in this same module, among them logout,
        // subscription check and profile registration. Resolving it once builds that whole
        // sub-graph, and each factory in the graph creates fresh objects. Every named argument
        // must match a constructor parameter name exactly, or the lambda does not compile.
        module.factory {
            LoginUseCase(
                loginRepository = get(),
                credentialsRepository = get(),
                observeCurrentUserUseCase = get(),
                observeconfigDataUseCase = get(),
                loginAndCheckSubscriptionUseCase = get(),
                logoutUseCase = get(),
                checkProfileExistenceAndRegisterUseCase = get(),
                getEntitlementsUseCase = get(),
            )
        }
        // Koin matches each get() only on the declared type of the constructor parameter. Labels
        // such as delete, error or logoutDM play no part in the lookup. Two parameters with the
        // same type would receive the same definition.
        module.factory {
            LogoutUseCase(
                authRepository = get(),
                newsletterPackageManager = get(),
                downloadManager = get(),
                googlePlayServicesUseCase = get(),
                rightsRepository = get(),
                unSyncData = get(),
                delete = get(),
                deleteAllFromByMyList = get(),
                logoutDM = get(),
                error = get(),
                localRepository = get(),
            )
        }
        // ProfileLogoutUseCase is wired by constructor reference, so its dependencies come from
        // its parameter types rather than from a list written here.
        module.factoryOf(::ProfileLogoutUseCase)

        // These two player helpers are also wired by constructor reference, so changes to their
        // constructors take effect here without edits, provided every new parameter type is
        // registered.
        module.factoryOf(::GetAdsBidsUseCase)
        module.factoryOf(::BuildFinalPlayerUrlUseCase)

        // SignatureKeyProvider takes a context from the container in addition to its repository.
        // Resolving it therefore requires that a context definition is available wherever this
        // module is loaded.
        module.factory {
            SignatureKeyProvider(
                repository = get(),
                context = get(),
            )
        }

        module.factory {
            SigningConfigProvider(
                repository = get(),
            )
        }

        // VideoSignatureGenerator is a factory, and so are the two providers registered just
        // above. Each request for it can therefore construct new provider objects rather than
        // reuse earlier ones.
        module.factory {
            VideoSignatureGenerator(
                signatureKeyProvider = get(),
                signingConfigProvider = get(),
            )
        }
        // The arguments are named getVideoDetailsUseCase, signatureGenerator and errorUrlBuilder.
        // Their types come from GetVodVideoDetailsUseCase's constructor, and each is resolved anew
        // on every request.
        module.factory {
            GetVodVideoDetailsUseCase(
                getVideoDetailsUseCase = get(),
                signatureGenerator = get(),
                errorUrlBuilder = get(),
            )
        }
        module.factory {
            UpdateRemoteVideoProgressUseCase(
                repository = get(),
                dispatchers = get(),
            )
        }
        module.factory {
            UpdateLocalVideoProgressUseCase(
                saveWatchedPositionLocallyUseCase = get(),
                saveCastPlayerInfoUseCase = get(),
                dispatchers = get(),
            )
        }
        // UpdateVideoProgressUseCase receives arguments named after the local and remote progress
        // use cases registered just above, plus dispatchers. Since all three are factories, one
        // request for it can create up to three new use case objects.
        module.factory {
            UpdateVideoProgressUseCase(
                updateLocalVideoProgressUseCase = get(),
                updateRemoteVideoProgressUseCase = get(),
                dispatchers = get(),
            )
        }
        module.factory {
            GetMovieDetailUseCase(
                repository = get(),
                observeConfigDataUseCase = get(),
                characterMapper = get(),
            )
        }
        module.factory {
            GetSpecialDetailUseCase(
                repository = get(),
                observeConfigDataUseCase = get(),
                characterMapper = get(),
                observeCurrentProfileUserUseCase = get(),
            )
        }

        // GetDetailListDataUseCase takes the movie and special detail use cases registered above,
        // a CDN decision use case registered later through factoryOf, and two dependencies that
        // are not defined in this module. Building it forces all of them to be resolved at that
        // moment.
        module.factory {
            GetDetailListDataUseCase(
                getCDNDecisionUseCase = get(),
                getMovieDetailUseCase = get(),
                getSpecialDetailUseCase = get(),
                isMovieExistUseCase = get(),
                playlistStateManager = get(),
            )
        }
        module.factory {
            AddToMyListUseCase(
                repository = get(),
            )
        }
        module.factory {
            RemoveFromMyListUseCase(
                repository = get(),
            )
        }
        module.factory {
            ExistInMyListUseCase(
                repository = get(),
            )
        }
        // GetSeriesUseCase is also requested by GetSeriesContinueWatchVideoUseCase further down.
        // That use case receives its own new GetSeriesUseCase each time it is created.
        module.factory {
            GetSeriesUseCase(
                repository = get(),
                observeConfigUseCase = get(),
                seriesUpdated = get(),
                myListManager = get(),
            )
        }
        module.factory {
            GetSeriesSeasonUseCase(
                repository = get(),
            )
        }
        module.factory {
            GetCopyrightTextUseCase(
                observeCurrentUserUseCase = get(),
                characterMapper = get(),
            )
        }
        module.factory {
            GetSettingsUseCase(
                getPrivacyUrlUseCase = get(),
                getCCPAUrlUseCase = get(),
                updaterService = get(),
                isAppInForeground = get(),
            )
        }
        module.factory {
            GetYouMayLikePlaylistUseCase(
                repository = get(),
                featureSwitchManager = get(),
            )
        }

        module.factory {
            IsUserSignInIntoProfileUseCase(
                repository = get(),
            )
        }
        module.factory {
            GetUpNextVideoUseCase(
                seriesProgressState = get(),
                smallPlaylistStateManager = get(),
            )
        }
        module.factory {
            GetLiveTvDetailsUseCase(
                getCDNDecisionUseCase = get(),
                observeCurrentUserUseCase = get(),
                observeConfigDataUseCase = get(),
                getVideoDetailsByIAPUseCase = get(),
                characterMapper = get(),
            )
        }

        module.factory {
            IsUserSignInWithProviderUseCase(
                repository = get(),
            )
        }
        // ConcurrencyMonitor is a factory despite its name, so each request returns a separate
        // monitor object. Any state a monitor keeps is not shared with monitors created by other
        // requests.
        module.factory {
            ConcurrencyMonitor(
                context = get(),
                upsellManager = get(),
                concurrencyManager = get(),
                adobeAnalytics = get(),
                triggerErrorBackCheck = get(),
                triggerEndTerminateCheck = get(),
                triggerTerminate = get(),
                triggerError = get(),
            )
        }

        module.factory {
            GetEpisodeUseCase(
                repository = get(),
                observeConfigUseCase = get(),
                seriesUpdated = get(),
            )
        }
        module.factory {
            FilterByGenresUseCase(
                repository = get(),
            )
        }

        module.factory {
            GetAllDocumentariesUseCase(
                repository = get(),
            )
        }
        module.factory {
            GetTopicDetailsUseCase(
                repository = get(),
            )
        }
        module.factory {
            FilterTopicsUseCase(
                repository = get(),
            )
        }
        module.factory {
            IsAdsEnabledUseCase(
                repository = get(),
            )
        }
        module.factory {
            IsCcEnabledUseCase(
                repository = get(),
            )
        }
        module.factory {
            SetIsCcEnabledUseCase(
                repository = get(),
            )
        }
        module.factory {
            GetEpisodeDetailUseCase(
                repository = get(),
            )
        }
        module.factory {
            ObserveIsVoiceControlEnabledUseCase(
                repository = get(),
            )
        }
        module.factory {
            SetIsVoiceControlEnabledUseCase(
                repository = get(),
            )
        }
        module.factory {
            GetIsVoiceControlEnabledUseCase(
                repository = get(),
            )
        }

        // single makes the container create EntitlementsStateHolder at most once, on first
        // request, and return that same object every time after. Every consumer therefore sees the
        // same state through it.
        module.single { EntitlementsStateHolder(rightsRepository = get()) }
        // EntitlementsUpdater is a single built with the shared EntitlementsStateHolder from the
        // line above and the scope returned by getUseCasesScope(). All requests get this one
        // updater.
        module.single { EntitlementsUpdater(scope = getUseCasesScope(), entitlementsStateHolder = get()) }
        // RefreshEntitlementsUseCase is a factory, but its updater is the single above. For
        // example, three requests give three use case objects that all reach the same
        // EntitlementsUpdater and the same EntitlementsStateHolder.
        module.factory { RefreshEntitlementsUseCase(entitlementsUpdater = get()) }
        module.factory {
            ObserveVoiceCommandsUseCase(
                observeConfigDataUseCase = get(),
            )
        }
        module.factory {
            GetAdobeUserMetadataUseCase(
                observeCurrentUserUseCase = get(),
                observeCurrentProfileUserUseCase = get(),
            )
        }
        module.factory {
            GetProgramByUriUseCase(
                repository = get(),
            )
        }
        module.factory {
            ShouldSendThreeVideoViewUseCase(
                appStateRepository = get(),
            )
        }
        module.factory {
            IncrementVideoSessionCountUseCase(
                appStateRepository = get(),
            )
        }
        module.factory {
            ShouldShowProfileSignInPromptUseCase(
                isLoginModuleAvailableUseCase = get(),
                appStateRepository = get(),
            )
        }
        module.factory {
            SetIsProfileSignInPromptDisplayedUseCase(
                appStateRepository = get(),
            )
        }
        module.factory {
            IsSignInPromptDisplayedUseCase(
                appStateRepository = get(),
            )
        }
        // DownloadVideoUseCase takes five dependencies, and all of them must be resolvable when a
        // download use case is first requested. The lambda runs again on every request.
        module.factory {
            DownloadVideoUseCase(
                downloadManager = get(),
                getDownloadInfoUrlUseCase = get(),
                getVideoDetailsUseCase = get(),
                drmUseCase = get(),
                getPrimaryCdnFromVideoResponseUseCase = get(),
            )
        }

        module.factory {
            IsPlaylistIsMyListUseCase(
                existInMyListUseCase = get(),
                observePlaylistItemFlowUseCase = get(),
            )
        }

        // LoginAndCheckSubscriptionUseCase is itself an argument of LoginUseCase above. The later
        // position of this definition does not matter, because lookup happens only when
        // LoginUseCase is built.
        module.factory {
            LoginAndCheckSubscriptionUseCase(
                restoreSubscriptionsUseCase = get(),
                localRepository = get(),
                updaterService = get(),
            )
        }

        // Both profile-existence use cases are one-argument factories and are resolved again on
        // every request. LoginUseCase receives the register variant.
        module.factory { CheckProfileExistenceAndRegisterUseCase(configRepository = get()) }
        module.factory { CheckProfileExistenceAndSendForgotPasswordUseCase(forgetPasswordUseCase = get()) }

        module.factory {
            SyncSubscriptionUseCase(
                loginRepository = get(),
                localRepository = get(),
            )
        }
        // ObserveBuySubscriptionResultUseCase takes the SyncSubscriptionUseCase registered just
        // above, so each observer builds its own sync use case object.
        module.factory {
            ObserveBuySubscriptionResultUseCase(
                purchaseEventUseCase = get(),
                syncSubscriptionUseCase = get(),
                localRepository = get(),
            )
        }
        module.factory {
            BuySubscriptionUseCase(
                billingManager = get(),
                loginRepository = get(),
            )
        }
        // StartBillingConnectionUseCase and EndBillingConnectionUseCase are separate factories.
        // Any billing state they share lives only in the dependencies they both resolve, not in
        // the use case objects.
        module.factory {
            StartBillingConnectionUseCase(
                startBillingConnectionWithPurchaseConfirmationUseCase = get(),
                restoreSubscriptionsUseCase = get(),
            )
        }
        module.factory {
            EndBillingConnectionUseCase(
                billingManager = get(),
            )
        }
        module.factory {
            GetSeriesMyListUseCase(
                myListManager = get(),
                seriesUpdated = get(),
            )
        }
        module.factory {
            IsTrialStartedUseCase(
                appStateRepository = get(),
            )
        }
        module.factory {
            SetTrialStartedUseCase(
                appStateRepository = get(),
            )
        }
        module.factory {
            GetSeriesContinueWatchVideoUseCase(
                playlistInfoRepository = get(),
                getSeriesUseCase = get(),
            )
        }
        // SynchronizeProgressUseCase is wired by constructor reference, so every one of its
        // parameters is resolved by type from the container.
        module.factoryOf(::SynchronizeProgressUseCase)

        module.factoryOf(::BuildCastMediaInfoUseCase)
        // GooglePlayServicesUseCase needs a context, a logger and a config cache. LogoutUseCase
        // above also receives an instance of it through its googlePlayServicesUseCase argument.
        module.factory {
            GooglePlayServicesUseCase(
                context = get(),
                googlePlayServicesLogger = get(),
                configCache = get(),
            )
        }
        // CheckUserCredentialsChangedUseCase gets its own ObserveCurrentUserUseCase and two
        // removal dependencies, all looked up by their parameter types whenever a new instance is
        // created.
        module.factory {
            CheckUserCredentialsChangedUseCase(
                observeCurrentUserUseCase = get(),
                loginRepository = get(),
                removeCurrentAdobeIdFromLocalStorage = get(),
                removeCurrentUserIdFromLocalStorage = get(),
            )
        }
        module.factory {
            IsCcpaApplicableUseCase(
                isCCPARequiredUseCase = get(),
                countryUtil = get(),
            )
        }
        module.factory {
            GetAppUpdateStateUseCase(
                updaterService = get(),
            )
        }
        module.factory {
            SendCapabilitiesUseCase(
                getCapabilities = get(),
            )
        }
        // RequestCapabilitiesUseCase takes an argument named sendCapabilitiesUseCase, alongside
        // SendCapabilitiesUseCase registered just above. Each request builds both objects afresh.
        module.factory {
            RequestCapabilitiesUseCase(
                reconnectDevicesUseCase = get(),
                sendCapabilitiesUseCase = get(),
            )
        }
        module.factory {
            GetSeriesIDBySlugUseCase(
                localRepository = get(),
            )
        }
        module.factory {
            GetMovieIdBySlugUseCase(
                localRepository = get(),
            )
        }
        module.factory {
            GetSpecialIdBySlugUseCase(
                localRepository = get(),
            )
        }
        // The remaining entries are all factories wired by constructor reference. Each one
        // resolves its whole parameter list by type at the moment it is requested, and none of
        // them keeps state between requests at the container level.
        module.factoryOf(::GetCDNDecisionUseCase)
        module.factoryOf(::ObserveMVPDNavigateToUrlUseCase)
        module.factoryOf(::IsNewsletterAvailableUseCase)
        module.factoryOf(::IsNewsletterNotificationActiveUseCase)
        module.factoryOf(::SubscribeToNewsletterUseCase)
        module.factoryOf(::UpdateFeedsUseCase)
        module.factoryOf(::isNewsletterSubscribedUseCase)
        module.factoryOf(::SaveTroubleshootingSessionUseCase)
        module.factoryOf(::GetTroubleshootingSessionUseCase)
        module.factoryOf(::DisableTroubleshootingLoggingUseCase)
        module.factoryOf(::CheckProfileAuthStateUseCase)
        // A use case added later follows the same pattern: a single factoryOf line is enough when
        // every constructor parameter type is already registered, and a lambda with get() calls is
        // needed only to pick specific arguments.
        module.factoryOf(::CheckProviderAuthStateUseCase)
    }
}

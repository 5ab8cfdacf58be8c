/*
 * Registers the repository layer with Koin dependency injection, mapping each repository type to
 * how it is built. Definitions declared with single or singleOf produce one shared instance per
 * Koin container, created lazily on first lookup, while factory and factoryOf build a fresh
 * instance on every lookup. Constructor arguments come from the container via get(), so lookups,
 * not the order of declarations here, decide when each object is built. AuthRepository and
 * DownloadsRepository choose their implementation from BuildProvider and PlatformProvider at the
 * moment they are first resolved.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeManager
import com.prinoza.android.tveapps.core.data.repository.auth.regcode.RegCodeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.data.repository.billing.google.GoogleBillingWrapper
import com.prinoza.android.tveapps.core.data.repository.cedexis.CdnDecisionRepository
import com.prinoza.android.tveapps.core.data.repository.concurrency.ConcurrencyMonitoringRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepositoryImpl
import com.prinoza.android.tveapps.core.data.repository.detail.ProgramDetailRepository
import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepositoryImpl
import com.prinoza.android.tveapps.core.data.repository.downloads.FakeDownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepositoryImpl
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.data.repository.home.HomeScreenRepository
import com.prinoza.android.tveapps.core.data.repository.list.PlayListRepository
import com.prinoza.android.tveapps.core.data.repository.movie.MovieRepository
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.data.repository.program.ProgramRepository
import com.prinoza.android.tveapps.core.data.repository.push.PushSettingRepository
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.data.repository.settings.VoiceControlRepository
import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.data.repository.update.UpdateRepository
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.data.repository.voicecommand.VoiceCommandRepository
import com.prinoza.android.tveapps.core.domain.usecase.search.ListSearchQuerrySharedPrefRepository
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val repositoryModule = module {
    // The cache is a singleton, so every consumer that injects IndexCache reads and writes the
    // same instance.
    single<IndexCache> { indexCacheDefinition() }
    // singleOf fills each ConfigRepositoryImpl constructor parameter with get(); bind makes that
    // same instance answer requests for ConfigRepository, so both types share one object.
    singleOf(::ConfigRepositoryImpl) bind ConfigRepository::class
    factory<HomeScreenRepository> { homeScreenRepositoryDefinition() }
    factory<MovieRepository> { movieRepositoryDefinition() }
    factory<ListSearchQuerrySharedPrefRepository> { listSearchQuerrySharedPrefRepositoryDefinition() }
    factory<ShowRepository> { showRepositoryDefinition() }
    factory<CdnDecisionRepository> { cdnDecisionRepositoryDefinition() }
    factory<DevOptionsRepository> { devOptionsRepositoryDefinition() }
    // factoryOf builds a new VideoRepository for every injection, resolving its constructor
    // parameters from the container.
    factoryOf(::VideoRepository)
    singleOf(::NewsletterRepository)
    single<MVPDRepository> { mvpdRepositoryDefinition() }
    single<RegCodeAuthRepository> { regCodeAuthRepositoryDefinition() }
    singleOf(::AdobeManager)

    // SVOD builds sign in via SSO; otherwise Adobe on phones/Fire TV, reg code elsewhere
    single<AuthRepository<*>> {
        // Because this binding is single, the branch runs once and the chosen implementation stays
        // fixed for the container's lifetime. For example, a non-SVOD build on Platform.ANDROID
        // yields an AdobeAuthRepository, while a non-SVOD build on any platform other than FIRE_TV
        // or ANDROID yields the shared RegCodeAuthRepository singleton.
        val buildProvider: BuildProvider = get()
        if (buildProvider.isSVODBuild) {
            // This resolves the SSORepository singleton declared below, so requests for
            // AuthRepository and for SSORepository return the same ProfileAuthRepository object.
            get<SSORepository>()
        } else {
            val platformProvider: PlatformProvider = get()
            when (platformProvider.platform) {
                // AdobeAuthRepository is constructed directly rather than registered in the
                // container, so this instance is reachable only through AuthRepository.
                Platform.FIRE_TV, Platform.ANDROID -> AdobeAuthRepository()
                else -> get<RegCodeAuthRepository>()
            }
        }
    }

    // The three constructor arguments are resolved by type from the container.
    single<SSORepository> { ProfileAuthRepository(get(), get(), get()) }
    factory<ProgramDetailRepository> { ProgramDetailRepository(programDetailService = get()) }
    factory<PlayListRepository> { PlayListRepository(yogaService = get()) }
    factory<ConcurrencyMonitoringRepository> { ConcurrencyMonitoringRepository(api = get()) }
    factory<DocumentaryRepository> {
        DocumentaryRepository(
            get(), get()
        )
    }
    single<EntitlementsRepository> {
        EntitlementsRepository(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<VoiceControlRepository> { VoiceControlRepository(get()) }
    // Unlike the factory-scoped VoiceControlRepository above, VoiceCommandRepository is a
    // singleton, so one instance serves every consumer.
    single<VoiceCommandRepository> { VoiceCommandRepository() }

    factory<ProgramRepository> { ProgramRepository(programDetailService = get()) }
    single<AppStateRepository> { AppStateRepository(get()) }
    // Download support follows the build type: SVOD builds get the real implementation, every
    // other build gets FakeDownloadsRepository; the choice is made once, on first resolution.
    single<DownloadsRepository> {
        val buildProvider: BuildProvider = get()
        if (buildProvider.isSVODBuild) {
            // The coroutine scope is looked up by the appCoroutineScope qualifier rather than by
            // type alone, and the application context is passed so the long-lived singleton holds
            // the application-level context.
            DownloadsRepositoryImpl(
                coroutineScope = get(appCoroutineScope),
                context = androidContext().applicationContext,
                moshi = get(),
                configRepository = get(),
                settingsRepository = get()
            )
        } else {
            FakeDownloadsRepository()
        }
    }
    // The wrapper is a singleton while SubscribeRepository is factory-scoped, so the wrapper keeps
    // the single SubscribeRepository instance created when the wrapper was first built.
    single<BillingWrapper> {
        GoogleBillingWrapper(
            context = androidContext().applicationContext,
            subscribeRepository = get()
        )
    }
    // Each injection of SubscribeRepository outside the billing wrapper receives its own new
    // instance.
    factory<SubscribeRepository> {
        SubscribeRepository(
            get(),
            get()
        )
    }
    single<SettingsRepository> { SettingsRepositoryImpl(get()) }
    single<PushSettingRepository> { PushSettingRepository(get()) }
    single<UpdateRepository> { UpdateRepository(get()) }
    single<PolicyRepository> { PolicyRepository(get()) }
    // Factory scope gives every consumer a fresh TroubleshootingRepository.
    factory<TroubleshootingRepository> { TroubleshootingRepository(get()) }
}

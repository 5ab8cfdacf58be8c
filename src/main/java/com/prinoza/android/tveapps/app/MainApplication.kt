/*
 * Boots the application by starting Koin dependency injection with a fixed module list, then sets
 * up Timber logging, Sentry, Crashlytics and an entitlement refresh that runs whenever the app
 * returns to the foreground. The injected properties resolve lazily, so they may only be read
 * after startKoin has run in onCreate. A single application-wide coroutine scope is created here,
 * shared through Koin and used to collect the lifecycle flow.
 */
package com.prinoza.android.tveapps.app

import android.app.Application
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.app.inject.brandSpecificModule
import com.prinoza.android.tveapps.app.inject.cTVUtilsModule
import com.prinoza.android.tveapps.app.inject.coroutineModule
import com.prinoza.android.tveapps.app.inject.platformModule
import com.prinoza.android.tveapps.app.inject.viewModelModule
import com.prinoza.android.tveapps.app.utils.providers.DevOptions
import com.prinoza.android.tveapps.base.inject.appBaseModule
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.core.inject.localModule
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.inject.resourcesModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.core.inject.mapper.mapperModule
import com.prinoza.android.tveapps.core.inject.repository.repositoryModule
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.utils.AppCoroutineScope
import com.prinoza.android.tveapps.core.utils.AppLifecycleObserver
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.provider.BuildProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import graphql.inject.graphQLModule
import inject.videoAdsModule
import io.sentry.android.core.SentryAndroid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import timber.log.Timber

/**
 * Entrypoint of the application.
 * */
class MainApplication : Application() {

    /**
     * Created eagerly, before Koin starts, so the module below can hand out this instance.
     */
    private val applicationScope = AppCoroutineScope()
    /**
     * Resolved lazily on first access; reading it before startKoin in onCreate would fail because
     * no Koin context exists yet.
     */
    private val appLifecycleObserver: AppLifecycleObserver by inject()
    internal val refreshEntitlementsUseCase: RefreshEntitlementsUseCase by inject()

    private val koinModules = listOf(
        // Provide the application-wide CoroutineScope instance
        module {
            // Although declared as a factory, each resolution under the appCoroutineScope
            // qualifier returns this same scope object rather than a new one.
            factory<CoroutineScope>(appCoroutineScope) { applicationScope }
        },
        remoteModule,
        repositoryModule,
        useCaseModule,
        resourcesModule,
        mapperModule,
        viewModelModule,
        brandSpecificModule,
        videoAdsModule,
        utilsModule,
        platformModule,
        localModule,
        analyticsModule,
        cTVUtilsModule,
        graphQLModule,
        coroutineModule,
        appBaseModule,
    )

    /**
     * Read first inside setupSentry, which runs after startKoin.
     */
    private val buildProvider: BuildProvider by inject()

    override fun onCreate() {
        super.onCreate()

        // Must run before the setup calls below, since setupSentry and setupLifecycleObserver read
        // injected properties.
        startKoin {
            // Only Koin errors are logged.
            androidLogger(Level.ERROR)

            androidContext(this@MainApplication)
            modules(koinModules)
        }

        setupTimber()
        setupSentry()
        setupCrashlytics()
        setupLifecycleObserver()
    }

    /**
     * Sets up lifecycle observation to refresh entitlements when the app is in the foreground.
     *
     * Each time the observed state reports the app as not backgrounded, user entitlements
     * are refreshed on the IO dispatcher.
     *
     * @see AppLifecycleObserver For lifecycle state management
     * @see RefreshEntitlementsUseCase For the actual entitlement refresh logic
     */
    private fun setupLifecycleObserver() {
        // Collected in applicationScope; onEach suspends on each value, so a slow refresh delays
        // handling of the next emission.
        appLifecycleObserver.isAppBackgrounded()
            .onEach { isBackgrounded ->
                // App is in the foreground
                if (isBackgrounded.not()) {
                    // Refresh entitlements on the IO dispatcher
                    withContext(Dispatchers.IO) {
                        // Called once for every false emission, for example on each return to the
                        // foreground.
                        refreshEntitlementsUseCase.invoke(Unit)
                    }
                }
            }
            .launchIn(applicationScope)
    }

    private fun setupSentry() {
        SentryAndroid.init(this@MainApplication) {
            // The DSN depends on the build type: an SVOD build reports with the svod string
            // resource, and every other build uses the tve one.
            it.dsn = if (buildProvider.isSVODBuild()) {
                getString(R.string.sentry_dsn__svod)
            } else {
                getString(R.string.sentry_dsn__tve)
            }
        }
    }

    private fun setupCrashlytics() {
        // Collection is enabled before sending, so that reports queued by earlier runs can be
        // uploaded by the next call.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().sendUnsentReports()
    }

    private fun setupTimber() {
        // When logging is disabled no tree is planted, so Timber calls produce no output.
        if (DevOptions.isLogEnable()) {
            Timber.plant(Timber.DebugTree())
        }
    }
}

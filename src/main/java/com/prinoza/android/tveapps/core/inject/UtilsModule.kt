/*
 * Registers utility services in Koin, mixing factories that build a new object on each injection
 * with singletons shared app-wide; constructor arguments are resolved from the Koin graph by type.
 */
package com.prinoza.android.tveapps.core.inject

import com.prinoza.android.tveapps.core.data.repository.chromecast.CastSettingsRepository
import com.prinoza.android.tveapps.core.data.repository.chromecast.MediaInfoTransformer
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import com.prinoza.android.tveapps.core.utils.AppLifecycleObserver
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.core.utils.DeviceInfoProviderImpl
import com.google.android.gms.common.GoogleApiAvailability
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val utilsModule = module {
    // Device Provider
    factoryOf(::DeviceInfoProviderImpl) bind DeviceInfoProvider::class

    // Lifecycle Observer
    single(createdAtStart = true) {
        // Because of createdAtStart, the observer is built as soon as Koin starts rather than on
        // first injection.
        AppLifecycleObserver(get())
    }

    factory {
        MediaInfoTransformer(get(), get())
    }

    // Reuses the library's own shared instance instead of constructing a new one.
    single { GoogleApiAvailability.getInstance() }

    single { CastSettingsRepository(get()) }

    // singleOf resolves the constructor's parameters by type and creates one instance on first
    // use.
    singleOf(::TroubleshootingLogManager)
}

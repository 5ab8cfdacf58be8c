/*
 * Registers this brand's singleton implementations for shared interfaces in a Koin module, so core
 * code that asks for an interface gets the brand's class. Each instance is built lazily on first
 * request and then reused, and every get() fills a constructor argument by type from definitions
 * in other loaded modules.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.deeplink.DeeplinkMatchersProvider
import com.prinoza.android.tveapps.app.feature.common.analytics.AnalyticsParamsProvider
import com.prinoza.android.tveapps.app.feature.main.NavigationTabsProvider
import com.prinoza.android.tveapps.app.feature.main.NavigationTabsProviderImpl
import com.prinoza.android.tveapps.app.utils.providers.CTVAccessEnablerParamsProvider
import com.prinoza.android.tveapps.app.utils.providers.CTVBuildProvider
import com.prinoza.android.tveapps.app.utils.providers.CTVSourcePointParamsProvider
import com.prinoza.android.tveapps.app.utils.providers.ApolloParamsProvider
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.SourcePointParamsProvider
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val brandSpecificModule = module {

    // The implementation needs no dependencies, so nothing is resolved here.
    single<NavigationTabsProvider> {
        NavigationTabsProviderImpl()
    }

    // platform, build and dev-options providers
    single<ApolloClientParamsProvider> {
        // Each get() is matched to a constructor parameter by its declared type, so reordering the
        // parameters needs no change here.
        ApolloParamsProvider(
            get(),
            get(),
            get()
        )
    }

    single<AccessEnablerParamsProvider> {
        CTVAccessEnablerParamsProvider(get())
    }

    single<BuildProvider> {
        CTVBuildProvider()
    }

    // Bound only to its concrete type, with every constructor argument resolved automatically.
    singleOf(::AnalyticsParamsProvider)

    single<DeeplinkMatchersProvider> {
        DeeplinkMatchersProvider(get())
    }

    // resources, build provider and config repository
    single<SourcePointParamsProvider> {
        CTVSourcePointParamsProvider(
            get(),
            get(),
            get()
        )
    }

}

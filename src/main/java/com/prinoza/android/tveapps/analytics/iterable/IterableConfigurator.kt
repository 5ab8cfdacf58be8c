/*
 * Decides whether Iterable is needed and sets it up: hasCompatibleAnalytics looks for
 * IterableParams in the list, and configure initialises the SDK with the API key.
 */
package com.prinoza.android.tveapps.analytics.iterable

import android.content.Context
import com.iterable.iterableapi.IterableApi
import com.prinoza.android.tveapps.analytics.data.AnalyticCommonConfigurator
import com.prinoza.android.tveapps.analytics.data.AnalyticParams
import com.prinoza.android.tveapps.analytics.data.IterableConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.IterableParams
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Initialises the Iterable SDK before IterableAnalytic is created.
 */
class IterableConfigurator(val params: IterableConfiguratorParams) :
    AnalyticCommonConfigurator<IterableConfiguratorParams>(), KoinComponent {

    /**
     * Injected lazily through Koin, so it is resolved only when configure runs.
     */
    private val context: Context by inject()

    /**
     * An empty list gives false.
     */
    override fun hasCompatibleAnalytics(params: List<AnalyticParams>): Boolean =
        params.any { it is IterableParams }

    override fun configure() {
        IterableApi.initialize(context, params.apiKey)
    }
}

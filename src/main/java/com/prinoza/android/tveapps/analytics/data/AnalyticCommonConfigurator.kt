package com.prinoza.android.tveapps.analytics.data

/**
 * Sets up an SDK once, before the analytics that use it are created.
 */
abstract class AnalyticCommonConfigurator<T : AnalyticCommonConfiguratorParams> {

    /**
     * True when params holds at least one analytic that works with this configurator.
     */
    abstract fun hasCompatibleAnalytics(params: List<AnalyticParams>): Boolean

    abstract fun configure()
}

package com.prinoza.android.tveapps.analytics.data

/**
 * Base of the params for configurators that set up an SDK shared by several analytics.
 */
abstract class AnalyticCommonConfiguratorParams

package com.prinoza.android.tveapps.analytics.data

/**
 * apiKey initialises the Iterable SDK.
 */
class IterableConfiguratorParams(val apiKey: String) : AnalyticCommonConfiguratorParams()

package com.prinoza.android.tveapps.analytics.branch

/**
 * Narrow wrapper over the Branch SDK calls that BranchAnalytic makes.
 */
interface BranchAnalyticClient {
    fun init()
    fun logEvent(name: String, properties: Map<String, String> = emptyMap())
}

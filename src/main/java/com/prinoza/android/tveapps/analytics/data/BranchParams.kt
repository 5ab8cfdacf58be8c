package com.prinoza.android.tveapps.analytics.data

/**
 * deeplinkScheme is put before Branch deep link paths that lack it.
 */
class BranchParams(
    val isDebug: Boolean,
    scheme: String,
    set: Set<EventNames>
) : AnalyticParams(set) {
    val deeplinkScheme: String = scheme
}

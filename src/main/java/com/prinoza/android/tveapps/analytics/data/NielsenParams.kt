package com.prinoza.android.tveapps.analytics.data

/**
 * appId, brandName, titleVersion and logLevel make the Nielsen SDK's app info.
 */
class NielsenParams(
    val appId: String,
    val brandName: String,
    val titleVersion: String,
    val logLevel: String,
    set: Set<EventNames>
) : AnalyticParams(set)

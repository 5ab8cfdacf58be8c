package com.prinoza.android.tveapps.analytics.data

/**
 * Adobe config shared by the TVE and SVOD Adobe analytics; the configurator builds the SDK config
 * from marketingCloudOrgId, reportSuite and trackingServer.
 */
open class AdobeParams(
    val platform: PlatformType,
    val brand: BrandType,
    val appVersion: String,
    val deviceId: String?,
    val advertisingId: String?,
    val marketingCloudOrgId: String,
    val reportSuite: String,
    val trackingServer: String,
    val isDebug: Boolean,
    set: Set<EventNames>
) : AnalyticParams(set)

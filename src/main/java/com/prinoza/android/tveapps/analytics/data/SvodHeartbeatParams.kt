package com.prinoza.android.tveapps.analytics.data

/**
 * advertisingId is never null here; it is sent as the device id.
 */
class SvodHeartbeatParams(
    platform: PlatformType,
    brand: BrandType,
    appVersion: String,
    val advertisingId: String,
    trackingServer: String,
    debugVersion: Int,
    brandId: String,
    applicationService: String,
    isDebug: Boolean,
    set: Set<EventNames>
) : HeartbeatParams(
    platform, brand, appVersion, trackingServer, debugVersion, brandId, applicationService, isDebug, set
)

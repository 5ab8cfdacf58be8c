/*
 * Heartbeat params of the TVE build; unlike SvodHeartbeatParams, both deviceId and advertisingId
 * may be null, and everything else goes to HeartbeatParams.
 */
package com.prinoza.android.tveapps.analytics.data

class TveHeartbeatParams(
    platform: PlatformType,
    brand: BrandType,
    appVersion: String,
    val deviceId: String?,
    val advertisingId: String?,
    trackingServer: String,
    debugVersion: Int,
    brandId: String,
    applicationService: String,
    isDebug: Boolean,
    set: Set<EventNames>
) : HeartbeatParams(
    platform, brand, appVersion, trackingServer, debugVersion, brandId, applicationService, isDebug, set
)

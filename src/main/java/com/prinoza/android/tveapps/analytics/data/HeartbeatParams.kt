package com.prinoza.android.tveapps.analytics.data

/**
 * Media heartbeat config shared by the TVE and SVOD heartbeat analytics.
 */
abstract class HeartbeatParams(
    val platform: PlatformType,
    val brand: BrandType,
    val appVersion: String,
    val trackingServer: String,
    val debugVersion: Int,
    val brandId: String,
    val applicationService: String,
    val isDebug: Boolean,
    set: Set<EventNames>
) : AnalyticParams(set) {

    /**
     * Version name with the build number, e.g. "5.2.0 (520)".
     */
    val appVersionName: String get() = "$appVersion ($debugVersion)"

    /**
     * The heartbeat channel is the brand id.
     */
    val channel: String get() = brandId

    val playerName: String get() = applicationService
}

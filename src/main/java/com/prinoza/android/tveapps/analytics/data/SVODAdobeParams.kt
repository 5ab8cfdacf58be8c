/*
 * Adobe params of the SVOD build; it adds no fields and passes every argument to AdobeParams
 * unchanged, so only its type sets it apart.
 */
package com.prinoza.android.tveapps.analytics.data

class SVODAdobeParams(
    platform: PlatformType,
    brand: BrandType,
    appVersion: String,
    deviceId: String?,
    advertisingId: String?,
    marketingCloudOrgId: String,
    reportSuite: String,
    trackingServer: String,
    isDebug: Boolean,
    set: Set<EventNames>
) : AdobeParams(
    platform, brand, appVersion, deviceId, advertisingId, marketingCloudOrgId, reportSuite,
    trackingServer, isDebug, set
)

package com.prinoza.android.tveapps.analytics.data

/**
 * Amplitude params of the SVOD build, which also carry the signed-in user id.
 */
class SvodAmplitudeParams(
    apiKey: String,
    platform: String,
    userId: String?,
    set: Set<EventNames>
) : AmplitudeParams(apiKey, platform, userId, set)

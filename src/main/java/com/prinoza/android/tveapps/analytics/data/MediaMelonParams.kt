package com.prinoza.android.tveapps.analytics.data

/**
 * customerId and domainName register the MediaMelon SDK; playerName names this player to it.
 */
class MediaMelonParams(
    val customerId: String,
    val domainName: String,
    val isDebug: Boolean,
    val playerName: String,
    set: Set<EventNames>
) : AnalyticParams(set)

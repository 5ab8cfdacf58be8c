package com.prinoza.android.tveapps.core.remote.player.concurrency

/**
 * A stream session; SessionResponseInterceptor copies these values from the response headers
 * (Location, Date, Expires).
 */
data class Session(
    val sessionId: String?,
    val currentDate: String?,
    val expireDate: String?,
)

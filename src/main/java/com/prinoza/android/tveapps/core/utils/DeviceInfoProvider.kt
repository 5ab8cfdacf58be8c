package com.prinoza.android.tveapps.core.utils

interface DeviceInfoProvider {
    /**
     * A stable id of this device for this app.
     */
    val id: String

    /**
     * The advertising id, or null when the device has none or limits ad tracking.
     */
    suspend fun getAdvertisingId(): String?

    fun isPhone(): Boolean
}

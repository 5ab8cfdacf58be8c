/*
 * Answers questions about the device from Android system services. The id and the phone check read
 * the context's settings and configuration on each call, while the advertising id is looked up on
 * the IO dispatcher.
 */
package com.prinoza.android.tveapps.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceInfoProviderImpl(private val context: Context) : DeviceInfoProvider {
    /**
     * An unset ANDROID_ID becomes an empty string rather than null.
     */
    @get:SuppressLint("HardwareIds")
    override val id: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * Google Play services first; Fire TV keeps its id in the secure settings instead.
     */
    override suspend fun getAdvertisingId(): String? = withContext(Dispatchers.IO) {
        // A failed Play services lookup gives null, and so does an id with limited ad tracking;
        // either case falls through to the secure setting. That setting counts only when its limit
        // flag reads 0, and 0 is taken when the flag is absent.
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull()
            ?.takeUnless { it.isLimitAdTrackingEnabled }?.id
            ?: Settings.Secure.getString(context.contentResolver, AMAZON_ADVERTISING_ID)
                ?.takeIf { Settings.Secure.getInt(context.contentResolver, AMAZON_LIMIT_AD_TRACKING, 0) == 0 }
    }

    /**
     * Small, normal and undefined screen sizes count as phones, and large and xlarge do not, since
     * the masked size values rise with screen size.
     */
    override fun isPhone(): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) <
            Configuration.SCREENLAYOUT_SIZE_LARGE

    private companion object {
        const val AMAZON_ADVERTISING_ID = "advertising_id"
        const val AMAZON_LIMIT_AD_TRACKING = "limit_ad_tracking"
    }
}

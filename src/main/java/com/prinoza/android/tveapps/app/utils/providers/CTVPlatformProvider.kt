/*
 * Reports device platform details, telling Fire TV apart from Android TV through a Context check,
 * and ties the log flag to DevOptions.
 */
package com.prinoza.android.tveapps.app.utils.providers

import android.content.Context
import android.os.Build
import com.prinoza.android.tveapps.base.utils.extentions.isFireTvDevice
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider

class CTVPlatformProvider(private val context: Context) : PlatformProvider {
    override fun getPlatform(): Platform =
        if (context.isFireTvDevice()) Platform.FIRE_TV else Platform.ANDROID_TV
    /**
     * Debug is always off, whatever the build or device.
     */
    override fun isDebugEnable(): Boolean =
        false
    override fun isShowLogs(): Boolean =
        DevOptions.isLogEnable()
    override fun getModel(): String =
        Build.MODEL
}

package com.prinoza.android.tveapps.app.utils.providers

import android.content.Context
import android.os.Build
import com.prinoza.android.tveapps.base.utils.extentions.isFireTvDevice
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider

class CTVPlatformProvider(private val context: Context) : PlatformProvider {
    /**
     * Checked on every read: Fire TV devices report FIRE_TV and all other devices report
     * ANDROID_TV.
     */
    override val platform: Platform
        get() = if (context.isFireTvDevice) Platform.FIRE_TV else Platform.ANDROID_TV
    override val isDebugEnable: Boolean
        get() = false
    /**
     * Uses the same log flag as DevOptions.
     */
    override val isShowLogs: Boolean
        get() = DevOptions.isLogEnable()
    override val model: String
        get() = Build.MODEL
}

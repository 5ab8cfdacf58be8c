package com.prinoza.android.tveapps.app.utils.providers

import com.prinoza.android.tveapps.app.utils.extentions.isDevOptionsNeeded
import com.prinoza.android.tveapps.provider.AppType
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.Platforms

class CTVBuildProvider : BuildProvider {
    override val applicationId: String
        get() = "com.prinoza.history.watch.androidtv"
    /**
     * Evaluated once at construction; the other properties are getters that return constants.
     */
    override val isDevOptionsNeeded: Boolean = isDevOptionsNeeded()
    override val versionName: String
        get() = "2.5.0"
    override val versionCode: Int
        get() = 1626208730

    override val brand: Brand
        get() = Brand.fromId("history")
    override val appType: String
        get() = "tve"
    /**
     * True only if AppType.SVOD.id equals the fixed "tve" app type above.
     */
    override val isSVODBuild: Boolean
        get() = appType == AppType.SVOD.id
    override val isAndroidBuild: Boolean
        get() = "androidtv" == Platforms.ANDROIDTV.id
}

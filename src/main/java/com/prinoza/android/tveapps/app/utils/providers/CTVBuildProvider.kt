/*
 * Supplies fixed build facts for the TV app: the id, version, brand, app type and the derived SVOD
 * and Android flags.
 */
package com.prinoza.android.tveapps.app.utils.providers

import com.prinoza.android.tveapps.app.utils.extentions.isDevOptionsNeeded
import com.prinoza.android.tveapps.provider.AppType
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.Platforms

class CTVBuildProvider : BuildProvider {
    override fun getApplicationId(): String =
        "com.prinoza.history.watch.androidtv"
    /**
     * This is fully qualified so that it calls the top-level extension function and not this
     * class's own override, which would call itself. It is computed once per instance.
     */
    private val devOptionsNeeded: Boolean = com.prinoza.android.tveapps.app.utils.extentions.isDevOptionsNeeded()
    override fun isDevOptionsNeeded(): Boolean = devOptionsNeeded
    override fun getVersionName(): String =
        "2.5.0"
    override fun getVersionCode(): Int =
        1626208730

    override fun getBrand(): Brand =
        Brand.fromId("history")
    override fun getAppType(): String =
        "tve"
    /**
     * This is true only when appType equals the SVOD id.
     */
    override fun isSVODBuild(): Boolean =
        appType == AppType.SVOD.id
    /**
     * This compares two constants, so the result does not depend on the device the app runs on.
     */
    override fun isAndroidBuild(): Boolean =
        "androidtv" == Platforms.ANDROIDTV.id
}

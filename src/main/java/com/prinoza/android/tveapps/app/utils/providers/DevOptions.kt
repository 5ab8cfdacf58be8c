/*
 * Caches the isQa() result once, on first use, as the log switch.
 */
package com.prinoza.android.tveapps.app.utils.providers

import com.prinoza.android.tveapps.app.utils.extentions.isQa

object DevOptions {
    private val isLogEnable: Boolean = isQa()
    fun isLogEnable() = isLogEnable
    const val TAG = "\uD83D\uDEE0DevOptions\uD83D\uDEE0"
}

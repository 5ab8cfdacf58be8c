/*
 * Device platforms the app runs on, with TV_PLATFORMS grouping both TV targets.
 */
package com.prinoza.android.tveapps.provider

enum class Platform {
    ANDROID,
    ANDROID_TV,
    FIRE_TV;

    companion object {
        val TV_PLATFORMS = listOf(ANDROID_TV, FIRE_TV)
    }
}

/*
 * Device platforms the analytics can report: Fire TV, Android TV or Android.
 */
package com.prinoza.android.tveapps.analytics.data

enum class PlatformType {
    FIRE_TV, ANDROID_TV, ANDROID
}

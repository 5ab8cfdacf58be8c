/*
 * Sources of continuous play, either autoplay or user click, or NONE.
 */
package com.prinoza.android.tveapps.analytics.data

enum class ContinuousPlaySource {
    AUTOPLAY, USERCLICK, NONE
}

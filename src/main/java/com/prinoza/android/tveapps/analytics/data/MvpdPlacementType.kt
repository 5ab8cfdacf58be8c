/*
 * Mvpd placements, each paired with the string reported for it.
 */
package com.prinoza.android.tveapps.analytics.data

enum class MvpdPlacementType(val value: String) {
    SETTINGS("Settings"), ASSET("Asset")
}

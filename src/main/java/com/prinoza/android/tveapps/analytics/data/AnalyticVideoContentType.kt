/*
 * Video content kinds, each paired with the string reported for it.
 */
package com.prinoza.android.tveapps.analytics.data

enum class AnalyticVideoContentType(val value: String) {
    CLIP("Clip"),
    EPISODE("Episode"),
    MOVIE("Movie"),
    PREVIEW("Preview"),
    SCENE_LIFT("Scene Lift"),
    SPECIAL("Special"),
    NONE(""),
    LIVE("Live")
}

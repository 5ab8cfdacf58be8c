/*
 * Playlist kinds, each paired with the string reported for it.
 */
package com.prinoza.android.tveapps.analytics.data

enum class EPlaylistType(val value: String) {
    DYNAMIC("Dynamic"),
    RECOMMENDATION("Recommendation"),
    LIST("List")
}

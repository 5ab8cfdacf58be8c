package com.prinoza.android.tveapps.core.domain.model

/**
 * One entry of the playlist sent to a cast receiver.
 */
data class ContinuousPlaylistItem(val videoTitle: String, val videoId: String)

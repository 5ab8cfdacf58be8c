package com.prinoza.android.tveapps.core.domain.model.common

/**
 * A row that comes from a playlist, e.g. My List.
 */
interface Playlist {
    val playlistType: PlaylistType
}

/*
 * Lists the content kinds an item can take, from episodes to whole series.
 */
package com.prinoza.android.tveapps.core.domain.model.common

enum class ContentType {
    EPISODE,
    MOVIE,
    PREVIEW,
    SPECIAL,
    SHOW,
    PLAYLIST,
    VIDEO,
    EXTRA,
    CLIP,
    SCENE_LIFT,
    TOPIC,
    SERIES,
}

/*
 * Kinds of content an analytics event can describe, including NONE.
 */
package com.prinoza.android.tveapps.analytics.data

enum class AnalyticContentType {
    DOCUMENTARY,
    MOVIE,
    EPISODE,
    SERIES,
    TOPIC,
    CLIP,
    NONE
}

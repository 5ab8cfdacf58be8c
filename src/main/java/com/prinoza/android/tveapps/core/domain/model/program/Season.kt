/*
 * Immutable domain value describing one season: counts, section lists and two separate Episode
 * lists.
 */
package com.prinoza.android.tveapps.core.domain.model.program

import com.prinoza.android.tveapps.core.domain.model.common.ListItem

/**
 * Every constructor argument is required; none has a default.
 */
data class Season(
    val id: String,
    val number: Int,
    val episodeCount: Int,
    val episodesFrontWall: Int,
    val episodesBehindWall: Int,
    val lists: List<ListItem.StandardSection>,
    val previews: List<Episode>,
    val episodes: List<Episode>,
    val hasCuratedLists: Boolean
)

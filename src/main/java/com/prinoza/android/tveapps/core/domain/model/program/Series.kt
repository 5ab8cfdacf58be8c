/*
 * Holds a series' display details, seasons and episode counts, and derives two flags from those
 * counts once, at construction.
 */
package com.prinoza.android.tveapps.core.domain.model.program

import com.prinoza.android.tveapps.core.domain.model.Order
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

data class Series(
    val id: String,
    val name: String,
    val description: String,
    val tuneInInfo: String,
    val previewUrl: String,
    val cta: String,
    val seasonOrder: Order = Order.ASC,
    val seasons: List<Season>,
    val episodeCount: Int,
    val episodesFrontWall: Int,
    val episodesBehindWall: Int,
    var clips: ListItem.StandardSection?,
    val curatedLists: List<ListItem.StandardSection>,
    val latestEpisode: Episode?,
    val inPremiere: Boolean,
    val isBehindWall: Boolean,
    val metaInfo: MetaInfo,
    val slug: String?,
    val subscriptionLocation: String
) {
    /**
     * True only when every counted episode is in front of the wall, e.g. 10 and 10 gives true, 10
     * and 7 gives false; a copy with new counts recomputes it.
     */
    val isAllEpisodesUnlocked: Boolean = episodeCount == episodesFrontWall
    /**
     * A zero or negative count gives false.
     */
    val hasEpisodes: Boolean = episodeCount > 0
}

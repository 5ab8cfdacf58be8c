/*
 * Describes, as a sealed hierarchy, the kinds of section a content list can hold, so a `when` over
 * ListSection can cover every variant without an else branch. Each variant carries its own card
 * data type, and the swimlane variants that take a size default to LARGE.
 */
package com.prinoza.android.tveapps.app.feature.common.model

import com.prinoza.android.tveapps.app.component.FeatureComponent
import com.prinoza.android.tveapps.app.component.card.CardData
import com.prinoza.android.tveapps.app.component.card.ContinueWatchingCard

sealed class ListSection {
    data class FeaturedCarousel(
        val list: List<FeatureComponent.Data>
    ) : ListSection()

    data class ContinueWatchingSwimlane(
        val title: String,
        val list: List<ContinueWatchingCard.Data>,
        val size: SwimlaneSize = SwimlaneSize.LARGE,
    ) : ListSection()

    /**
     * Only this variant has an optional subtitle and logo, and both are null unless given.
     */
    data class StandardSwimlane(
        val title: String,
        val list: List<CardData.StandardCardData>,
        val size: SwimlaneSize = SwimlaneSize.LARGE,
        val subtitle: String? = null,
        val logo: String? = null,
    ) : ListSection()

    data class StandardGrid(
        val title: String,
        val list: List<CardData.StandardCardData>,
    ) : ListSection()

    /**
     * This variant and FeaturedCarousel are the only ones without a title.
     */
    data class BoxArtGrid(
        val list: List<CardData.BoxArtCardData>,
    ) : ListSection()

    data class BoxArtSwimlane(
        val title: String,
        val list: List<CardData.BoxArtCardData>,
    ) : ListSection()
}

package com.prinoza.android.tveapps.core.domain.model.common

/**
 * One row or grid of a screen, as the domain layer hands it to the view models.
 */
sealed class ListItem {
    data class StandardSection(
        val title: String,
        val type: PlaylistType,
        val items: List<WatchItem>,
        val subtitle: String? = null,
        val logo: String? = null,
        val slug: String? = null
    ) : ListItem()

    data class BoxArtSection(
        val title: String,
        val type: PlaylistType,
        val items: List<WatchItem>
    ) : ListItem()

    data class ContinueWatchingSection(val title: String, val items: List<WatchItem>) : ListItem()

    data class StandardGrid(val title: String, val items: List<WatchItem>) : ListItem()

    data class BoxArtGrid(val items: List<WatchItem>) : ListItem()

    data class FeaturedList(val items: List<Feature>) : ListItem()

    /**
     * The movie index of each network, shown one after the other.
     */
    data class LifetimeNetworks(val lifetime: List<ListItem>, val lmn: List<ListItem>) : ListItem()

    /**
     * A banner for another app: its image, web site and package name.
     */
    data class Promo(val image: String, val webSite: String, val appPackage: String) : ListItem()
}

/*
 * Declares the sealed list item type and the Moshi factory that picks each item's subtype from its
 * JSON __typename field.
 */
package graphql.core.model

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Each known label maps to one subtype; an unknown label, such as "ListAdItem", decodes to the one
 * ListEmptyItem built here instead of failing.
 */
val playlistItemAdapter = PolymorphicJsonAdapterFactory.of(PlaylistItem::class.java, "__typename")
        .withSubtype(ListFeatureItem::class.java, "ListFeatureItem")
        .withSubtype(ListMovieItem::class.java, "ListMovieItem")
        .withSubtype(ListVideoItem::class.java, "ListVideoItem")
        .withSubtype(ListEpisodeItem::class.java, "ListEpisodeItem")
        .withSubtype(ListSeriesItem::class.java, "ListSeriesItem")
        .withSubtype(ListSpecialItem::class.java, "ListSpecialItem")
        .withSubtype(ListEmptyItem::class.java, "ListEmptyItem")
        .withSubtype(ListTopicItem::class.java, "ListTopicItem")
        .withDefaultValue(ListEmptyItem())

/**
 * One item of a list; each subtype carries one __typename of the list item union.
 */
sealed class PlaylistItem

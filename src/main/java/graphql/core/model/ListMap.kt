package graphql.core.model

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * The subtype is chosen by "__typename". No default is set, so an unrecognised typename makes
 * parsing throw.
 */
val listMapAdapter = PolymorphicJsonAdapterFactory.of(ListMap::class.java, "__typename")
    .withSubtype(ListMapCuratedList::class.java, "ListMapCuratedList")
    .withSubtype(ListMapSeasonPreview::class.java, "ListMapSeasonPreview")
    .withSubtype(ListMapFeaturedList::class.java, "ListMapFeaturedList")
    .withSubtype(ListMapSeriesPreview::class.java, "ListMapSeriesPreview")

/**
 * One list attached to a program's extras; each subtype carries one __typename of the union.
 */
sealed class ListMap

/*
 * Turns the home screen GraphQL response into a list of ScreenItem models. invoke picks a private
 * mapper for each screen section by its __typename. Sections that hold lists then pick a branch
 * for each inner item by __typename again and pass the matching fragment to one of the injected
 * fragment mappers. The class keeps no state of its own beyond those mappers, so it needs no call
 * order and each invocation stands alone. Sections and items that cannot be read are handled
 * differently per section: dropped, kept as null, or replaced by a placeholder, as noted at each
 * method.
 */
package graphql.core.mapper

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery

import graphql.core.mapper.fragment.EpisodePreviewFragmentMapper
import graphql.core.mapper.fragment.FeaturePriorityFragmentMapper
import graphql.core.mapper.fragment.ListEpisodeItemFragmentMapper
import graphql.core.mapper.fragment.ListFeatureItemFragmentMapper
import graphql.core.mapper.fragment.ListMovieItemFragmentMapper
import graphql.core.mapper.fragment.ListSeriesItemFragmentMapper
import graphql.core.mapper.fragment.ListSpecialItemFragmentMapper
import graphql.core.mapper.fragment.ListTopicItemFragmentMapper
import graphql.core.mapper.fragment.ListVideoItemFragmentMapper
import graphql.core.mapper.fragment.MoviePreviewFragmentMapper
import graphql.core.mapper.fragment.SeriesPreviewFragmentMapper
import graphql.core.mapper.fragment.SpecialPreviewFragmentMapper
import graphql.core.model.ContinueWatchingScreenItem
import graphql.core.model.Feature
import graphql.core.model.FeatureDetail
import graphql.core.model.ListEmptyItem
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListScreenItem
import graphql.core.model.LocationList
import graphql.core.model.LocationListItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.MyListScreenItem
import graphql.core.model.PlaylistItem
import graphql.core.model.PremieresProgramsScreenItem
import graphql.core.model.RecommendationDoc
import graphql.core.model.RecommendationScreenItem
import graphql.core.model.ScreenItem
import graphql.core.model.UnknownScreenItem

/**
 * Each injected mapper converts one generated fragment type. listFeatureItemFragmentMapper is used
 * only for location lists, and featurePriorityFragmentMapper only for the feature detail inside
 * list sections.
 */
class HomeQueryMapper(
    private val listMovieItemFragmentMapper: ListMovieItemFragmentMapper,
    private val moviePreviewFragmentMapper: MoviePreviewFragmentMapper,
    private val episodePreviewFragmentMapper: EpisodePreviewFragmentMapper,
    private val specialPreviewFragmentMapper: SpecialPreviewFragmentMapper,
    private val seriesPreviewFragmentMapper: SeriesPreviewFragmentMapper,
    private val listFeatureItemFragmentMapper: ListFeatureItemFragmentMapper,
    private val listVideoItemFragmentMapper: ListVideoItemFragmentMapper,
    private val listEpisodeItemFragmentMapper: ListEpisodeItemFragmentMapper,
    private val listSeriesItemFragmentMapper: ListSeriesItemFragmentMapper,
    private val listTopicItemFragmentMapper: ListTopicItemFragmentMapper,
    private val listSpecialItemFragmentMapper: ListSpecialItemFragmentMapper,
    private val featurePriorityFragmentMapper: FeaturePriorityFragmentMapper
) : Mapper<GetHomeScreenQuery.Data, List<ScreenItem>> {

    /**
     * A missing screens or screenItems gives an empty list. A known section whose typed view is
     * null maps to null and is dropped by mapNotNull. An unrecognised typename, or a null
     * screenItem (its __typename is then null), becomes UnknownScreenItem, so it keeps its place.
     * My List and Continue Watching sections take no data from this response and are built with a
     * null argument.
     */
    override fun invoke(model: GetHomeScreenQuery.Data): List<ScreenItem> {
        return model.screens?.screenItems?.mapNotNull { screenItem ->
            return@mapNotNull when (screenItem?.__typename) {
                "List" -> mapList(screenItem.asList)
                "DynamicSectionPremieresPrograms" ->
                    mapDynamicSectionPremieresPrograms(screenItem.asDynamicSectionPremieresPrograms)
                "Recommendations" -> mapRecommendations(screenItem.asRecommendations)
                "Locations" -> mapLocationsScreenItem(screenItem.asLocations)
                "DynamicSectionMyList" -> MyListScreenItem(null)
                "DynamicSectionContinueWatching" -> ContinueWatchingScreenItem(null)
                else -> UnknownScreenItem
            }
        } ?: emptyList()
    }

    /**
     * Returns null when the typed view is absent, which makes invoke drop the whole section.
     */
    private fun mapDynamicSectionPremieresPrograms(asDynamicSectionPremieresPrograms: GetHomeScreenQuery.AsDynamicSectionPremieresPrograms?): ScreenItem? {
        if (asDynamicSectionPremieresPrograms == null) {
            return null
        }

        // A null items field passes through as null rather than an empty list. Only Series,
        // Special, Movie and Episode are read, each through its preview fragment. For example,
        // [Series with seriesPreview, Movie without moviePreview, an unrecognised type] yields a
        // one-element list.
        val items = asDynamicSectionPremieresPrograms.items?.mapNotNull {
            when (it?.__typename) {
                "Series" -> it.asSeries.let { asSeries ->
                    asSeries?.fragments?.seriesPreview?.let { seriesPreview ->
                        seriesPreviewFragmentMapper(seriesPreview)
                    }
                }
                "Special" -> it.asSpecial.let { asSpecial ->
                    asSpecial?.fragments?.specialPreview?.let { specialPreview ->
                        specialPreviewFragmentMapper(specialPreview)
                    }
                }
                "Movie" -> it.asMovie.let { asMovie ->
                    asMovie?.fragments?.moviePreview?.let { moviePreview ->
                        moviePreviewFragmentMapper(moviePreview)
                    }
                }
                "Episode" -> it.asEpisode.let { asEpisode ->
                    asEpisode?.fragments?.episodePreview?.let { episodePreview ->
                        episodePreviewFragmentMapper(episodePreview)
                    }
                }
                else -> {
                    null
                }
            }
        }

        // The section is returned even when no item survived the filtering.
        return PremieresProgramsScreenItem(items)
    }

    /**
     * A null view makes invoke drop the section.
     */
    private fun mapList(asList: GetHomeScreenQuery.AsList?): ScreenItem? {
        if (asList == null) {
            return null
        }
        // Only slug gets a default, the empty string. The other fields stay nullable as received.
        // Items are read through the views suffixed 2. Unknown types and items missing their
        // fragment are dropped, whereas mapItems keeps them as placeholders or nulls.
        return ListScreenItem(
            id = asList.listId,
            displayTitle = asList.display_title,
            slug = asList.slug ?: "",
            items = asList.items?.mapNotNull { item ->
                return@mapNotNull when (item?.__typename) {
                    "ListVideoItem" -> item.asListVideoItem2?.fragments?.listVideoItem?.let {
                        listVideoItemFragmentMapper.invoke(it)
                    }
                    "ListEpisodeItem" -> item.asListEpisodeItem2?.fragments?.listEpisodeItem?.let {
                        listEpisodeItemFragmentMapper.invoke(it)
                    }
                    "ListSpecialItem" -> item.asListSpecialItem2?.fragments?.listSpecialItem?.let {
                        listSpecialItemFragmentMapper.invoke(it)
                    }
                    "ListSeriesItem" -> item.asListSeriesItem2?.fragments?.listSeriesItem?.let {
                        listSeriesItemFragmentMapper.invoke(it)
                    }
                    "ListMovieItem" -> item.asListMovieItem2?.fragments?.listMovieItem?.let {
                        listMovieItemFragmentMapper.invoke(it)
                    }
                    "ListTopicItem" -> item.asListTopicItem2?.fragments?.listTopicItem?.let {
                        listTopicItemFragmentMapper.invoke(it)
                    }
                    "ListFeatureItem" -> mapListFeatureItem(item.asListFeatureItem1)
                    else -> null
                }
            },
            subtitle = asList.subtitle,
            logo = asList.logo
        )
    }

    /**
     * The feature item is built here field by field instead of through
     * listFeatureItemFragmentMapper. Its first two constructor arguments are always null.
     */
    private fun mapListFeatureItem(asListFeatureItem1: GetHomeScreenQuery.AsListFeatureItem1?): PlaylistItem? {
        if (asListFeatureItem1 == null) {
            return null
        }
        // The item is still returned when doc is null; the Feature argument is then null.
        return ListFeatureItem(
            null,
            null,
            asListFeatureItem1.doc?.let {
                // The second and third Feature arguments are always null. Only the id and the
                // feature detail come from the response.
                Feature(
                    it.id,
                    null,
                    null,
                    it.featureDetail?.asFeaturePriority?.fragments?.featurePriority?.let {
                        // The feature detail is filled only when the detail is a FeaturePriority
                        // carrying its fragment. Any null link in that chain leaves the detail
                        // null.
                        featurePriorityFragmentMapper(it)
                    } as FeatureDetail?
                )
            }
        )
    }

    /**
     * A null view makes invoke drop the section. Scalar fields pass through unchanged.
     */
    private fun mapRecommendations(asRecommendations: GetHomeScreenQuery.AsRecommendations?): ScreenItem? {
        if (asRecommendations == null) {
            return null
        }
        return RecommendationScreenItem(
            recommendationId = asRecommendations.recommendationId,
            slug = asRecommendations.slug,
            displayTitle = asRecommendations.display_title,
            type = asRecommendations.type,
            genre = asRecommendations.genre,
            doc = asRecommendations.doc?.let {
                // Built only when doc is present; otherwise the section carries a null doc.
                RecommendationDoc(
                    _title = it.title,
                    displayTitle = it.display_title,
                    list = it.list?.mapNotNull { listItem ->
                        return@mapNotNull when (listItem?.__typename) {
                            "ListVideoItem" -> listItem.asListVideoItem1?.fragments?.listVideoItem?.let {
                                listVideoItemFragmentMapper.invoke(it)
                            }
                            "ListEpisodeItem" -> listItem.asListEpisodeItem1?.fragments?.listEpisodeItem?.let {
                                listEpisodeItemFragmentMapper.invoke(it)
                            }
                            "ListSpecialItem" -> listItem.asListSpecialItem1?.fragments?.listSpecialItem?.let {
                                listSpecialItemFragmentMapper.invoke(it)
                            }
                            "ListSeriesItem" -> listItem.asListSeriesItem1?.fragments?.listSeriesItem?.let {
                                listSeriesItemFragmentMapper.invoke(it)
                            }
                            "ListMovieItem" -> listItem.asListMovieItem1?.fragments?.listMovieItem?.let {
                                listMovieItemFragmentMapper.invoke(it)
                            }
                            "ListTopicItem" -> listItem.asListTopicItem1?.fragments?.listTopicItem?.let {
                                listTopicItemFragmentMapper.invoke(it)
                            }
                            else -> null
                        }
                    }
                )
            }
        )
    }

    /**
     * Returns null only when the view itself is null. A missing location still yields a section,
     * with a null location.
     */
    private fun mapLocationsScreenItem(asLocations: GetHomeScreenQuery.AsLocations?): LocationsScreenItem? {
        if (asLocations == null) {
            return null
        }
        // The arguments go by position, so their order has to match LocationsScreenItem's
        // constructor.
        return LocationsScreenItem(
            asLocations.locationId,
            asLocations.title,
            asLocations.slug,
            mapLocation(asLocations.location)
        )
    }

    /**
     * A null location becomes a null LocationListItem, which is passed up instead of dropped.
     */
    private fun mapLocation(location: GetHomeScreenQuery.Location?): LocationListItem? {
        if (location == null) {
            return null
        }
        // A null lists value yields an item with a null LocationList.
        return LocationListItem(
            location.id,
            mapLists(location.lists)
        )
    }

    /**
     * A null lists value stays null, so the caller's location keeps an empty slot rather than an
     * empty list.
     */
    private fun mapLists(lists: GetHomeScreenQuery.Lists?): LocationList? {
        if (lists == null) {
            return null
        }
        return LocationList(
            lists.id,
            lists.display_title,
            lists.title,
            // A location list holds no null entries: known types without their fragment are dropped.
            mapItems(lists.items)?.filterNotNull()
        )
    }

    // Known item types keep their position even when their fragment is missing (null entry);
    // unknown types become ListEmptyItem.
    private fun mapItems(items: List<GetHomeScreenQuery.Item>?): List<PlaylistItem?>? {
        if (items == null) {
            return null
        }
        // map rather than mapNotNull keeps one output entry per input. For example, [ListMovieItem
        // with fragment, ListMovieItem without fragment, an unrecognised type] gives [movie, null,
        // ListEmptyItem]. After mapLists filters nulls, that becomes [movie, ListEmptyItem]. A
        // null item has a null __typename and so also becomes ListEmptyItem.
        return items.map { item ->
            return@map when (item?.__typename) {
                "ListVideoItem" -> item.asListVideoItem?.fragments?.listVideoItem?.let {
                    listVideoItemFragmentMapper.invoke(it)
                }
                "ListEpisodeItem" -> item.asListEpisodeItem?.fragments?.listEpisodeItem?.let {
                    listEpisodeItemFragmentMapper.invoke(it)
                }
                "ListSpecialItem" -> item.asListSpecialItem?.fragments?.listSpecialItem?.let {
                    listSpecialItemFragmentMapper.invoke(it)
                }
                "ListSeriesItem" -> item.asListSeriesItem?.fragments?.listSeriesItem?.let {
                    listSeriesItemFragmentMapper.invoke(it)
                }
                "ListMovieItem" -> item.asListMovieItem?.fragments?.listMovieItem?.let {
                    listMovieItemFragmentMapper.invoke(it)
                }
                "ListTopicItem" -> item.asListTopicItem?.fragments?.listTopicItem?.let {
                    listTopicItemFragmentMapper.invoke(it)
                }
                "ListFeatureItem" -> item.asListFeatureItem?.fragments?.listFeatureItem?.let {
                    listFeatureItemFragmentMapper.invoke(it)
                }
                else -> ListEmptyItem()
            }
        }
    }
}

/*
 * Defines the sealed ScreenItem base and a Moshi polymorphic adapter factory that picks the
 * concrete subtype from each JSON object's __typename value. Because a sealed class gets no
 * adapter of its own, this factory has to be added to the Moshi builder before any ScreenItem
 * field can be decoded. A label with no registered subtype decodes to the UnknownScreenItem
 * singleton instead of failing.
 */
package graphql.core.model

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Each withSubtype call pairs one class with one label, and labels must differ or Moshi rejects
 * the registration; for example, an object whose __typename is "List" decodes as ListScreenItem.
 * The label is found by peeking ahead in the object, so its position does not matter. The default
 * value covers only decoding: encoding UnknownScreenItem fails because it has no label.
 */
val screenItemAdapter: PolymorphicJsonAdapterFactory<ScreenItem> = PolymorphicJsonAdapterFactory.of(ScreenItem::class.java, "__typename")
    .withSubtype(LocationsScreenItem::class.java, "Locations")
    .withSubtype(ListScreenItem::class.java, "List")
    .withSubtype(ContinueWatchingScreenItem::class.java, "DynamicSectionContinueWatching")
    .withSubtype(PremieresScreenItem::class.java, "DynamicSectionPremieres")
    .withSubtype(PremieresProgramsScreenItem::class.java, "DynamicSectionPremieresPrograms")
    .withSubtype(MyListScreenItem::class.java, "DynamicSectionMyList")
    .withSubtype(RecommendationScreenItem::class.java, "Recommendations")
    .withSubtype(InsightsScreenItem::class.java, "InsightsSection")
    .withSubtype(DynamicSectionAllMovies::class.java, "DynamicSectionAllMovies")
    .withSubtype(DynamicSectionMoviePreviews::class.java, "DynamicSectionMoviePreviews")
    .withSubtype(DynamicSectionAllSeries::class.java, "DynamicSectionAllSeries")
    .withSubtype(
        DynamicSectionShowsSpecialsPreviews::class.java,
        "DynamicSectionShowsSpecialsPreviews",
    )
    .withSubtype(
        DynamicSectionAllSeriesAndSpecials::class.java,
        "DynamicSectionAllSeriesAndSpecials",
    )
    .withSubtype(DynamicSectionAllTopics::class.java, "DynamicSectionAllTopics")
    .withSubtype(
        DynamicSectionAllMoviesFilteredByGenre::class.java,
        "DynamicSectionAllMoviesFilteredByGenre",
    )
    .withSubtype(
        DynamicSectionAllSpecialsFilteredByGenre::class.java,
        "DynamicSectionAllSpecialsFilteredByGenre",
    )
    .withSubtype(
        DynamicSectionAllShowsFilteredByGenre::class.java,
        "DynamicSectionAllShowsFilteredByGenre",
    )
    .withSubtype(
        AllMoviesFilteredByNetworkItem::class.java,
        "DynamicSectionAllMoviesFilteredByNetwork",
    )
    .withSubtype(
        MoviePreviewsFilteredByNetworkItem::class.java,
        "DynamicSectionMoviePreviewsFilteredByNetwork",
    )
    .withDefaultValue(UnknownScreenItem)

/**
 * One section of a screen; each subtype carries one __typename of the screen item union.
 */
sealed class ScreenItem

/**
 * Stands for a section whose __typename has no subtype.
 */
object UnknownScreenItem : ScreenItem()

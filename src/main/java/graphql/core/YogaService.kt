package graphql.core

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.toJson
import com.apollographql.apollo.exception.ApolloException
import com.brarelix.appsvcs.graphql.queries.shared.AddToMyListMutation
import com.brarelix.appsvcs.graphql.queries.shared.ConfigQuery
import com.brarelix.appsvcs.graphql.queries.shared.EpisodeQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery
import com.brarelix.appsvcs.graphql.queries.shared.InsightsYouMayAlsoLikeQuery
import com.brarelix.appsvcs.graphql.queries.shared.IsInMyListQuery
import com.brarelix.appsvcs.graphql.queries.shared.MovieIDBySlugQuery
import com.brarelix.appsvcs.graphql.queries.shared.MovieQuery
import com.brarelix.appsvcs.graphql.queries.shared.NowPlayingQuery
import com.brarelix.appsvcs.graphql.queries.shared.PlaylistQuery
import com.brarelix.appsvcs.graphql.queries.shared.ProgramByUriQuery
import com.brarelix.appsvcs.graphql.queries.shared.RemoveFromMyListMutation
import com.brarelix.appsvcs.graphql.queries.shared.ScreenQuery
import com.brarelix.appsvcs.graphql.queries.shared.SearchMoviesQuery
import com.brarelix.appsvcs.graphql.queries.shared.SearchSeriesQuery
import com.brarelix.appsvcs.graphql.queries.shared.SearchSpecialsQuery
import com.brarelix.appsvcs.graphql.queries.shared.SearchTopicsQuery
import com.brarelix.appsvcs.graphql.queries.shared.SeasonQuery
import com.brarelix.appsvcs.graphql.queries.shared.SeriesContinueWatchVideoQuery
import com.brarelix.appsvcs.graphql.queries.shared.SeriesIDBySlugQuery
import com.brarelix.appsvcs.graphql.queries.shared.SeriesQuery
import com.brarelix.appsvcs.graphql.queries.shared.SpecialIDBySlugQuery
import com.brarelix.appsvcs.graphql.queries.shared.SpecialQuery
import com.brarelix.appsvcs.graphql.queries.shared.TopicDetailsQuery
import com.brarelix.appsvcs.graphql.queries.shared.UpNextVideoQuery
import com.brarelix.appsvcs.graphql.queries.shared.UserScreenItemsQuery
import com.brarelix.appsvcs.graphql.queries.shared.VideoQuery
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import graphql.core.mapper.HomeQueryMapper
import graphql.core.mapper.fragment.MoviePreviewFragmentMapper
import graphql.core.mapper.fragment.SeriesPreviewFragmentMapper
import graphql.core.mapper.fragment.SpecialPreviewFragmentMapper
import graphql.core.mapper.fragment.TopicPreviewFragmentMapper
import graphql.core.mapper.fragment.VideoDetailsFragmentMapper
import graphql.core.model.Config
import graphql.core.model.DataSource
import graphql.core.model.Episode
import graphql.core.model.InsightsYouMayAlsoLike
import graphql.core.model.Movie
import graphql.core.model.NowPlaying
import graphql.core.model.PLList
import graphql.core.model.PlaylistData
import graphql.core.model.Program
import graphql.core.model.ScreenItem
import graphql.core.model.ScreensHolder
import graphql.core.model.Season
import graphql.core.model.Series
import graphql.core.model.Special
import graphql.core.model.Topic
import graphql.core.model.Video
import graphql.core.model.featureDetailAdapter
import graphql.core.model.listMapAdapter
import graphql.core.model.playlistItemAdapter
import graphql.core.model.programAdapter
import graphql.core.model.screenItemAdapter
import okio.Buffer

/**
 * The content service: each call runs one GraphQL query through [apolloContext] and hands back
 * graphql.core.model types, through the fragment mappers, or, where the models mirror the query
 * field for field, read back by Moshi from the query's JSON data.
 *
 * Content is fetched network first (the cache answers when offline); what belongs to the viewer
 * (My List, continue watching, recommendations) always comes from the network with the signature
 * headers.
 */
class YogaService(
    private val apolloContext: ApolloContext,
    private val homeQueryMapper: HomeQueryMapper,
    private val seriesPreviewFragmentMapper: SeriesPreviewFragmentMapper,
    private val moviePreviewFragmentMapper: MoviePreviewFragmentMapper,
    private val specialPreviewFragmentMapper: SpecialPreviewFragmentMapper,
    private val topicPreviewFragmentMapper: TopicPreviewFragmentMapper,
    private val videoDetailsFragmentMapper: VideoDetailsFragmentMapper,
) {
    private val moshi = Moshi.Builder()
        .add(screenItemAdapter)
        .add(playlistItemAdapter)
        .add(featureDetailAdapter)
        .add(programAdapter)
        .add(listMapAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()

    suspend fun getConfig(source: DataSource): Config? =
        query(ConfigQuery(), source)?.toModel(Config::class.java, "config")

    suspend fun getHomeScreen(slug: String): List<ScreenItem> =
        query(GetHomeScreenQuery(slug))?.let { homeQueryMapper(it) }.orEmpty()

    /**
     * The viewer's own sections (My List, continue watching) of the home screen [slug].
     */
    suspend fun getUsersScreenItems(slug: String): List<ScreenItem> =
        query(UserScreenItemsQuery(slug), DataSource.NETWORK_ONLY, true)
            ?.toModel(ScreensHolder::class.java)?.screens?.screenItems.orEmpty()

    suspend fun getMyList(homeSlug: String): List<ScreenItem> = getUsersScreenItems(homeSlug)

    suspend fun getSeriesScreen(id: String?, slug: String): List<ScreenItem> = getScreen(id, slug, null)

    suspend fun getMovieScreen(id: String?, slug: String, network: String?): List<ScreenItem> =
        getScreen(id, slug, network)

    suspend fun getDocumentaryScreen(id: String?, slug: String): List<ScreenItem> = getScreen(id, slug, null)

    /**
     * Throws [ApolloException] when the server has no list [id].
     */
    suspend fun getPlaylist(id: String): PlaylistData =
        query(PlaylistQuery(Input.optional(id)))?.toModel(PLList::class.java)?.list
            ?: throw ApolloException("No list $id")

    /**
     * An answer without a list gives an empty [InsightsYouMayAlsoLike].
     */
    suspend fun getInsightsYouMayAlsoLike(contentType: String): InsightsYouMayAlsoLike =
        query(InsightsYouMayAlsoLikeQuery(contentType), DataSource.NETWORK_ONLY, true)
            ?.toModel(InsightsYouMayAlsoLike::class.java, "insightsYouMayAlsoLike")
            ?: InsightsYouMayAlsoLike(null)

    suspend fun getTopicDetails(id: String): Topic? =
        query(TopicDetailsQuery(id))?.toModel(Topic::class.java, "topic")

    suspend fun getSeriesSearchResults(searchQuery: String): List<Series> =
        query(SearchSeriesQuery(searchQuery), DataSource.NETWORK_ONLY)?.searchSeries.orEmpty()
            .map { seriesPreviewFragmentMapper(it.fragments.seriesPreview) }

    suspend fun getMoviesSearchResults(searchQuery: String): List<Movie> =
        query(SearchMoviesQuery(searchQuery), DataSource.NETWORK_ONLY)?.searchMovies.orEmpty()
            .mapNotNull { moviePreviewFragmentMapper(it.fragments.moviePreview) }

    suspend fun getSpecialsSearchResults(searchQuery: String): List<Special> =
        query(SearchSpecialsQuery(searchQuery), DataSource.NETWORK_ONLY)?.searchSpecials.orEmpty()
            .map { specialPreviewFragmentMapper(it.fragments.specialPreview) }

    suspend fun getTopicsSearchResults(searchQuery: String): List<Topic> =
        query(SearchTopicsQuery(searchQuery), DataSource.NETWORK_ONLY)?.searchTopics.orEmpty()
            .map { topicPreviewFragmentMapper(it.fragments.topicPreview) }

    suspend fun getSeries(id: String): Series? = query(SeriesQuery(id))?.toModel(Series::class.java, "series")

    suspend fun getSeason(id: String): Season? = query(SeasonQuery(id))?.toModel(Season::class.java, "season")

    /**
     * The video of series [seriesId] the viewer should watch next, with its progress.
     */
    suspend fun getSeriesContinueWatchVideo(seriesId: String): Video? =
        query(SeriesContinueWatchVideoQuery(seriesId), DataSource.NETWORK_ONLY, true)
            ?.seriesContinueWatchVideo?.let { videoDetailsFragmentMapper(it.fragments.videoDetails) }

    /**
     * Throws [ApolloException] when the server has no episode [id].
     */
    suspend fun getEpisodeById(id: String): Episode =
        query(EpisodeQuery(id))?.toModel(Episode::class.java, "episode")
            ?: throw ApolloException("No episode $id")

    suspend fun getSeriesIDBySlug(slug: String): String? = query(SeriesIDBySlugQuery(slug))?.series?.id

    /**
     * The video [id] with the viewer's progress; null when the server has no such video.
     */
    suspend fun getVideoById(id: String): Video? =
        query(VideoQuery(id), DataSource.NETWORK_ONLY, true)
            ?.video?.let { videoDetailsFragmentMapper(it.fragments.videoDetails) }

    /**
     * The live channel's listing on air now and the one after it.
     */
    suspend fun getNowPlaying(): NowPlaying? =
        query(NowPlayingQuery(), DataSource.NETWORK_ONLY)?.toModel(NowPlaying::class.java, "nowPlaying")

    /**
     * The video to play after [videoId] (within the playlist [playlistSlug] when given); null at
     * the end.
     */
    suspend fun getUpNextVideo(videoId: String, playlistSlug: String): Video? =
        query(UpNextVideoQuery(videoId, playlistSlug), DataSource.NETWORK_ONLY, true)
            ?.upNextVideo?.let { videoDetailsFragmentMapper(it.fragments.videoDetails) }

    suspend fun addToMyList(id: String, type: String) {
        apolloContext.mutate(AddToMyListMutation(id, type))
    }

    suspend fun removeFromMyList(id: String, type: String) {
        apolloContext.mutate(RemoveFromMyListMutation(id, type))
    }

    suspend fun isInMyList(id: String, type: String): Boolean =
        query(IsInMyListQuery(id, type), DataSource.NETWORK_ONLY, true)?.isInMyList ?: false

    suspend fun getMovie(id: String): Movie? = query(MovieQuery(id))?.toModel(Movie::class.java, "movie")

    suspend fun getSpecial(id: String): Special? = query(SpecialQuery(id))?.toModel(Special::class.java, "special")

    suspend fun getMovieIDBySlug(slug: String): String? = query(MovieIDBySlugQuery(slug))?.movie?.id

    suspend fun getSpecialIDBySlug(slug: String): String? = query(SpecialIDBySlugQuery(slug))?.special?.id

    /**
     * The program a universal search or voice command [uri] names; null when none matches.
     */
    suspend fun getProgramByUri(uri: String): Program? =
        query(ProgramByUriQuery(uri))?.toModel(Program::class.java, "programByUri")

    private suspend fun getScreen(id: String?, slug: String, network: String?): List<ScreenItem> =
        query(ScreenQuery(Input.fromNullable(id), Input.optional(slug), Input.fromNullable(network)))
            ?.toModel(ScreensHolder::class.java)?.screens?.screenItems.orEmpty()

    private suspend fun <D : Operation.Data> query(
        query: Query<D, D, Operation.Variables>,
        source: DataSource = DataSource.NETWORK_FIRST,
        signed: Boolean = false
    ): D? = apolloContext.query(query, source.toResponseFetcher(), signed).data

    /**
     * Reads this data back from its JSON form ({"data": ...}) as [type]: all of it, or its root
     * [field]. Null fields and list entries are left out, so the models' defaults apply to them.
     */
    private fun <T> Operation.Data.toModel(type: Class<T>, field: String? = null): T? {
        val data = (JsonReader.of(Buffer().writeUtf8(toJson())).readTree() as Map<*, *>)["data"]
        return moshi.adapter(type).fromJsonValue(if (field == null) data else (data as Map<*, *>)[field])
    }

    /**
     * Numbers are kept as their text, so a number read into a String field keeps its form.
     */
    private fun JsonReader.readTree(): Any? = when (peek()) {
        JsonReader.Token.BEGIN_OBJECT -> mutableMapOf<String, Any>().also { map ->
            beginObject()
            while (hasNext()) {
                val name = nextName()
                readTree()?.let { map[name] = it }
            }
            endObject()
        }
        JsonReader.Token.BEGIN_ARRAY -> mutableListOf<Any>().also { list ->
            beginArray()
            while (hasNext()) readTree()?.let { list += it }
            endArray()
        }
        JsonReader.Token.BOOLEAN -> nextBoolean()
        JsonReader.Token.NULL -> nextNull<Any>()
        else -> nextString()
    }
}

/*
 * Parses recorded search responses for series, specials and topics with their Apollo queries. Each
 * test passes the first result's preview fragment to the matching fragment mapper resolved from
 * graphQLModule. It then checks that display metadata, image sizes, extras and similar nested
 * fields reach the mapped model.
 */
package graphql.core.mapper.fragment

import com.apollographql.apollo.api.ScalarTypeAdapters
import com.brarelix.appsvcs.graphql.queries.shared.SearchSeriesQuery
import com.brarelix.appsvcs.graphql.queries.shared.SearchSpecialsQuery
import com.brarelix.appsvcs.graphql.queries.shared.SearchTopicsQuery
import graphql.core.model.ProgramType
import graphql.inject.graphQLModule
import okio.BufferedSource
import okio.buffer
import okio.source
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication

class SearchResultsMapperTest {
    /**
     * The container holds only graphQLModule, with no ApolloContext, so these mappers resolve
     * without any network setup.
     */
    private val koin = koinApplication { modules(graphQLModule) }.koin

    /**
     * Files are read from the graphql folder at the test classpath root; a missing file makes !!
     * throw before any parsing.
     */
    private fun response(name: String): BufferedSource =
        javaClass.getResourceAsStream("/graphql/$name")!!.source().buffer()

    @Test
    fun `series results map through the series preview mapper`() {
        val data = SearchSeriesQuery("roads").parse(response("search_series.json"), ScalarTypeAdapters.DEFAULT).data!!

        // Apollo puts each result's shared fields in fragments.seriesPreview, and the mapper is
        // invoked on that fragment as a function.
        val series = koin.get<SeriesPreviewFragmentMapper>()(data.searchSeries!![0].fragments.seriesPreview)

        assertEquals("Ancient Roads", series.title)
        assertEquals("Sundays 9/8c", series.seriesExtras!!.tuneInInfo)
        assertEquals(3, series.summary!!.episodesFrontWall)
        assertEquals("12", series.displayMetadata!!.episodeCount)
    }

    @Test
    fun `special results map through the special preview mapper`() {
        val data = SearchSpecialsQuery("moon").parse(response("search_specials.json"), ScalarTypeAdapters.DEFAULT).data!!

        val special = koin.get<SpecialPreviewFragmentMapper>()(data.searchSpecials!![0].fragments.specialPreview)

        // The program type is read from programTypeEnum, which must hold the enum constant
        // SPECIAL.
        assertEquals(ProgramType.SPECIAL, special.programTypeEnum)
        assertEquals("sp-1.jpg", special.images!!.sizes!!.priorityFeature16x9)
        assertEquals(3600L, special.video!!.duration)
        assertEquals("Watch special", special.displayMetadata!!.callToAction)
    }

    @Test
    fun `topic results map through the topic preview mapper`() {
        val data = SearchTopicsQuery("space").parse(response("search_topics.json"), ScalarTypeAdapters.DEFAULT).data!!

        val topic = koin.get<TopicPreviewFragmentMapper>()(data.searchTopics!![0].fragments.topicPreview)

        assertEquals("Beyond the sky", topic.displayMetadata!!.logline)
        assertEquals("4", topic.displayMetadata!!.videoCount)
        assertEquals("t-1.jpg", topic.images!!.sizes!!.featured16x9)
    }
}

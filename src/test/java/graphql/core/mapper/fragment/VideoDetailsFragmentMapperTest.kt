/*
 * Parses a recorded continue-watching response for a series and maps its videoDetails fragment
 * with the VideoDetailsFragmentMapper from graphQLModule. It checks that ids, availability date,
 * chapter starts, progress, image sizes, the season-episode label, content type and restriction id
 * all survive the mapping.
 */
package graphql.core.mapper.fragment

import com.apollographql.apollo.api.ScalarTypeAdapters
import com.brarelix.appsvcs.graphql.queries.shared.SeriesContinueWatchVideoQuery
import graphql.core.model.ContentType
import graphql.inject.graphQLModule
import okio.buffer
import okio.source
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication

class VideoDetailsFragmentMapperTest {

    @Test
    fun `continue watching video maps with its details`() {
        val source = javaClass.getResourceAsStream("/graphql/series_continue_watch_video.json")!!.source().buffer()
        val data = SeriesContinueWatchVideoQuery("s-4").parse(source, ScalarTypeAdapters.DEFAULT).data!!
        val mapper = koinApplication { modules(graphQLModule) }.koin.get<VideoDetailsFragmentMapper>()

        val video = mapper(data.seriesContinueWatchVideo!!.fragments.videoDetails)

        assertEquals(listOf("ppl-7"), video.pplId)
        // The value is far beyond Int's range of about 2.1 billion, so availableDate must be read
        // as a Long for this equality to hold.
        assertEquals(1_600_000_000_000L, video.availableDate)
        assertEquals(listOf(0L, 900L), video.chapters!!.map { it.startTime })
        assertEquals(1200.5f, video.progress!!.position)
        assertEquals("v-7-nt.jpg", video.images!!.sizes!!.noTitle16x9)
        assertEquals("S3 E4", video.episode!!.displayMetadata!!.seasonEpisode)
        assertEquals(ContentType.VOD, video.contentType)
        assertEquals(7, video.restrictionId)
    }
}

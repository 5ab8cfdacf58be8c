/*
 * Parses a recorded home-screen response with the generated GetHomeScreenQuery and passes its data
 * to the HomeQueryMapper from graphQLModule. It then walks the five mapped sections. Each cast
 * checks which section class the mapper picked. The field checks follow nested image sizes,
 * playback progress, runtime and video type down to leaf values, and the last section must map to
 * the UnknownScreenItem object.
 */
package graphql.core.mapper

import com.apollographql.apollo.api.ScalarTypeAdapters
import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery
import graphql.core.model.FeaturePriority
import graphql.core.model.ListEpisodeItem
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListMovieItem
import graphql.core.model.ListScreenItem
import graphql.core.model.MyListScreenItem
import graphql.core.model.PremieresProgramsScreenItem
import graphql.core.model.RecommendationScreenItem
import graphql.core.model.Series
import graphql.core.model.UnknownScreenItem
import graphql.core.model.VideoType
import graphql.inject.graphQLModule
import okio.buffer
import okio.source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication

class HomeQueryMapperTest {
    /**
     * The container holds only graphQLModule, with no ApolloContext, which shows the mapper
     * resolves without one.
     */
    private val homeQueryMapper = koinApplication { modules(graphQLModule) }.koin.get<HomeQueryMapper>()

    @Test
    fun `home screen response maps to its sections`() {
        val source = javaClass.getResourceAsStream("/graphql/get_home_screen.json")!!.source().buffer()
        // ScalarTypeAdapters.DEFAULT covers Apollo's built-in scalars; data!! fails the test if
        // the parsed response carries no data.
        val data = GetHomeScreenQuery("home").parse(source, ScalarTypeAdapters.DEFAULT).data!!

        val items = homeQueryMapper(data)

        assertEquals(5, items.size)
        val list = items[0] as ListScreenItem
        assertEquals("list-1", list.id)
        assertEquals("Most watched", list.subtitle)
        assertEquals(2, list.items!!.size)
        val episode = (list.items!![0] as ListEpisodeItem).doc!!
        assertEquals("2", episode.tvSeasonNumber)
        assertEquals("logo.png", episode.series!!.images!!.sizes!!.priorityFeatureTitleLogo)
        assertEquals("ep-1.jpg", episode.images!!.sizes!!.video16x9)
        assertEquals(300f, episode.primaryVideo!!.progress!!.position)
        val feature = (list.items!![1] as ListFeatureItem).doc!!.featureDetail as FeaturePriority
        assertEquals("main-fp.jpg", feature.mainImageUrl)
        assertEquals(VideoType.EPISODE, feature.callToActionVideo!!.videoType_2)
        val movie = ((items[1] as RecommendationScreenItem).doc!!.items!![0] as ListMovieItem).doc!!
        assertEquals("m-1-box.jpg", movie.primaryVideo!!.images!!.sizes!!.boxart1188x904)
        assertEquals(5400L, movie.runtime)
        val series = (items[2] as PremieresProgramsScreenItem).items!![0] as Series
        assertEquals(2500L, series.latestEpisode!!.primaryVideo!!.endCreditsStartTime)
        assertTrue(items[3] is MyListScreenItem)
        // assertSame rather than assertEquals, because an unknown section maps to the single
        // UnknownScreenItem object, so identity is what is checked.
        assertSame(UnknownScreenItem, items[4])
    }
}

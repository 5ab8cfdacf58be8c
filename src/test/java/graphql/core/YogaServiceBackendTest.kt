/*
 * Before each test, setUp starts the StubBackend, aims an ApolloContext at its /graphql path and
 * builds a local Koin application from graphQLModule plus that context. It then resolves the
 * repositories' constructor dependency from Koin to build VideoRepository and
 * ProgramDetailRepository. tearDown closes Koin before stopping the stub. The tests read a video
 * by id, toggle a My List entry, load a movie through its slug, and expect EmptyResponseException
 * for unknown ids.
 */
package graphql.core

import android.app.Application
import com.prinoza.android.tveapps.core.data.repository.detail.ProgramDetailRepository
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import graphql.inject.graphQLModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.backend.StubBackend

/**
 * Runs the video and detail repositories over [YogaService] against the stand-in backend, which
 * answers from stubs/backend/catalogue.json.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YogaServiceBackendTest {
    /**
     * The backend is created with each test instance but started only in setUp, whose returned
     * base URL feeds the context.
     */
    private val backend = StubBackend(0)
    private lateinit var koinApplication: KoinApplication
    private lateinit var videoRepository: VideoRepository
    private lateinit var detailRepository: ProgramDetailRepository

    @Before
    fun setUp() {
        val base = backend.start()
        val apolloContext = ApolloContext(RuntimeEnvironment.getApplication(), "$base/graphql", "androidtv-native-tve", "test", false, null)
        // koinApplication builds an isolated container rather than the global one, so no
        // definitions leak between tests and close() in tearDown releases it.
        koinApplication = koinApplication { modules(graphQLModule, module { single { apolloContext } }) }
        videoRepository = VideoRepository(koinApplication.koin.get())
        detailRepository = ProgramDetailRepository(koinApplication.koin.get())
    }

    @After
    fun tearDown() {
        koinApplication.close()
        backend.stop()
    }

    @Test
    fun `a video is read by its id`() = runBlocking {
        val video = videoRepository.getVideoById("vs1e102")!!

        assertEquals("Low Tide", video.title)
        assertEquals("Harbor Lights", video.series!!.title)
        assertEquals(1320L, video.duration)
    }

    @Test
    fun `my list add, exists and remove`() = runBlocking {
        // The stub keeps My List state between calls within a test: the add must show in the next
        // exists. The test ends with s1 removed again, as it began.
        assertFalse(videoRepository.existInMyList("s1", "series"))
        videoRepository.addToMyList("s1", "series")
        assertTrue(videoRepository.existInMyList("s1", "series"))
        videoRepository.removeFromMyList("s1", "series")
        assertFalse(videoRepository.existInMyList("s1", "series"))
    }

    @Test
    fun `a movie is found by its slug`() = runBlocking {
        // Two round trips: the slug is first resolved to an id, and getMovie loads that id;
        // winter-cabin must map to m2.
        val movie = detailRepository.getMovie(detailRepository.getMovieIdBySlug("winter-cabin"))

        assertEquals("m2", movie.id)
        assertEquals("Winter Cabin", movie.title)
        assertEquals("vm2", movie.video!!.id)
    }

    @Test
    fun `an unknown id gives the empty response error`() {
        // Each suspending call gets its own runBlocking inside assertThrows, which takes a plain
        // function; runBlocking rethrows the exception so assertThrows can see it.
        assertThrows(EmptyResponseException::class.java) { runBlocking { detailRepository.getMovie("nope") } }
        assertThrows(EmptyResponseException::class.java) { runBlocking { detailRepository.getSpecialIdBySlug("nope") } }
    }
}

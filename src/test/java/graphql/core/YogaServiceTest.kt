/*
 * Runs YogaService, as graphQLModule builds it, against a JDK HttpServer on a loopback port. The
 * server's /graphql handler pulls the operationName out of each request body and records it in
 * operations. It then answers with the JSON file mapped to that name. Each test can therefore
 * check both which operation was sent and how the reply maps into the config, screen and series
 * models. setUp starts the server before building the ApolloContext from its port. tearDown closes
 * Koin before stopping the server.
 */
package graphql.core

import android.app.Application
import com.sun.net.httpserver.HttpServer
import graphql.core.model.DataSource
import graphql.core.model.DynamicSectionAllSeries
import graphql.core.model.DynamicSectionAllTopics
import graphql.core.model.FeatureSeries
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListMapCuratedList
import graphql.core.model.ListScreenItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListVideoItem
import graphql.core.model.Order
import graphql.core.model.Series
import graphql.inject.graphQLModule
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * Runs [YogaService] from [graphQLModule] against a local server that answers each operation with
 * its recorded response from src/test/resources/graphql.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YogaServiceTest {
    /**
     * The handler appends each operation here, so a test can assert which requests were sent and
     * in what order.
     */
    private val operations = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port, read back from server.address in setUp; a backlog
     * of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/graphql") { exchange ->
            val request = exchange.requestBody.readBytes().decodeToString()
            // The pattern needs operationName written with no space after the colon; a body
            // without such a field makes find return null and !! throw.
            val operation = Regex("\"operationName\":\"(\\w+)\"").find(request)!!.groupValues[1]
            operations += operation
            // Only Config, Screen and Series have files; any other operation gives a null name,
            // the resource lookup finds nothing and !! throws.
            val file = mapOf("Config" to "config", "Screen" to "screen", "Series" to "series")[operation]
            val body = YogaServiceTest::class.java.getResourceAsStream("/graphql/$file.json")!!.readBytes()
            // Sending the exact length up front gives a fixed Content-Length instead of chunked
            // encoding, and closing the body stream completes the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }
    private lateinit var koinApplication: KoinApplication
    private lateinit var yogaService: YogaService

    @Before
    fun setUp() {
        server.start()
        val apolloContext = ApolloContext(
            RuntimeEnvironment.getApplication(),
            "http://127.0.0.1:${server.address.port}/graphql",
            "androidtv-native-tve",
            "test",
            false,
            null,
        )
        koinApplication = koinApplication { modules(graphQLModule, module { single { apolloContext } }) }
        yogaService = koinApplication.koin.get()
    }

    @After
    fun tearDown() {
        koinApplication.close()
        server.stop(0)
    }

    @Test
    fun `config is read into the config model`() = runBlocking {
        val config = yogaService.getConfig(DataSource.NETWORK_ONLY)!!

        // operations belongs to this test instance, so it holds only this test's requests: exactly
        // one, named Config.
        assertEquals(listOf("Config"), operations)
        assertEquals("home-slug", config.brand!!.screens!!.homeScreenID)
        assertEquals(true, config.brand!!.screens!!.livetv!!.enabled)
        assertEquals("app-1", config.vendor!!.adobePass!!.applicationId)
        assertEquals(true, config.vendor!!.adobePass!!.concurrencyMonitoringEnabled)
        assertEquals(42, config.vendor!!.sourcepoint!!.accountID)
        assertEquals("1626208730", config.native!!.minimumVersion)
        assertEquals("https://help.example", config.settings!!.contact!!.web)
    }

    @Test
    fun `index screen sections are read by their typename`() = runBlocking {
        // The handler chooses the reply by operation name only, so the slug passed here does not
        // change the response.
        val items = yogaService.getSeriesScreen(id = null, slug = "shows-slug")

        // Sections are told apart by their GraphQL typename, so each cast checks that the mapper
        // chose the right model class; a wrong one fails with ClassCastException.
        val list = items[0] as ListScreenItem
        assertEquals("list-2", list.id)
        assertEquals("Ancient Roads", (list.items!![0] as ListSeriesItem).doc!!.title)
        val feature = (list.items!![1] as ListFeatureItem).doc!!
        assertEquals("show", feature.type)
        assertEquals("fs-1.jpg", (feature.featureDetail as FeatureSeries).imageUrl!!.url)
        assertEquals(listOf("s-2"), (items[1] as DynamicSectionAllSeries).items!!.map { (it as Series).id })
        assertEquals("4", (items[2] as DynamicSectionAllTopics).items[0]!!.displayMetadata!!.videoCount)
    }

    @Test
    fun `series details keep seasons, episodes and curated lists`() = runBlocking {
        val series = yogaService.getSeries("s-5")!!

        assertEquals(Order.DESCENDING, series.seriesExtras!!.settings!!.seasonDisplayOrderEnum)
        val curated = series.seriesExtras!!.lists!![0] as ListMapCuratedList
        assertEquals("Trailer", (curated.doc!!.items!![0] as ListVideoItem).doc!!.title)
        val episode = series.seasons!![0].episodes!![0]
        assertEquals("1", episode.tvSeasonNumber)
        assertEquals("TV-PG", episode.primaryVideo!!.rating)
        assertFalse(episode.primaryVideo!!.isClosedCaption)
        // The latest episode carries a link back to its series, whose title must also be mapped.
        assertTrue(series.latestEpisode!!.series!!.title == "Frontier")
    }
}

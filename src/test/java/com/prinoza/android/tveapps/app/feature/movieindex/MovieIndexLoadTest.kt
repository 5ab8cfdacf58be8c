package com.prinoza.android.tveapps.app.feature.movieindex

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.MainActivity
import com.prinoza.android.tveapps.app.component.card.StandardCard
import com.prinoza.android.tveapps.HostTestRunner
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.backend.StubBackend
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import com.prinoza.android.tveapps.app.feature.showindex.ShowIndexViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.platform.app.InstrumentationRegistry
import com.prinoza.android.tveapps.app.models.DeferredData
import kotlinx.coroutines.cancel

/** The movie index lists the catalogue's movie previews and movies, each card whole; the show index's tabs split its grids. */
@RunWith(HostTestRunner::class)
class MovieIndexLoadTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend(0)
            System.setProperty("tveapps.backend", backend.start())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty("tveapps.backend")
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Up to 50 rounds of 100 ms looper time and 100 ms sleep. A timeout returns quietly and leaves
     * the failure to the assertions.
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(50) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    @Test
    fun `the movie index shows the catalogue's movies`() {
        val viewModel = GlobalContext.get().get<MovieIndexViewModel>()
        viewModel.loadData()
        awaitUntil { viewModel.data.value is DeferredData.Success }
        val sections = (viewModel.data.value as DeferredData.Success).data
        // The first card of the first swimlane holds the first preview's title in slot1.
        assertEquals("The Long Road Trailer", sections.filterIsInstance<ListSection.StandardSwimlane>().first().list.first().slot1)
        val grid = sections.filterIsInstance<ListSection.StandardGrid>().first()
        // Order matters: the grid's titles must match in exactly this order.
        assertEquals(listOf("The Long Road", "Winter Cabin", "Deep Water", "Night Crossing"), grid.list.map { it.metaInfo.title })
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun `each tab of the show index lists the open cards of its own grid only`() {
        val viewModel = GlobalContext.get().get<ShowIndexViewModel>()
        viewModel.loadData()
        awaitUntil { viewModel.data.value is DeferredData.Success }
        val grids = (viewModel.data.value as DeferredData.Success).data.filterIsInstance<ListSection.StandardGrid>()
        val tabs = viewModel.contentTabList.value.filterIsInstance<ListSection.StandardGrid>()
        assertTrue(grids.size > 1)
        // Each tab must list, in order, just those cards of the grid at the same position that are
        // not behind the wall. Having more than one grid makes the check cover several tabs.
        assertEquals(
            grids.map { grid -> grid.list.filter { !it.metaInfo.isBehindWall }.map { it.metaInfo.title } },
            tabs.map { tab -> tab.list.map { it.metaInfo.title } }
        )
        viewModel.viewModelScope.cancel()
    }

    /**
     * Depth-first in child order; a StandardCard is returned as it is, without searching its
     * children.
     */
    private fun cards(view: View): List<StandardCard> = when (view) {
        is StandardCard -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun `back from a movie row takes the first row back to its first card`() {
        // As on a TV, out of touch mode, so a card takes focus as the D-pad gives it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // The deep link opens the app straight on the Movies screen.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("historyplus://Movies"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Finds the card whose slot1 text equals title; the !! throws if any card visited lacks
        // tv_slot1.
        fun card(title: String) = cards(activity.window.decorView).firstOrNull { it.findViewById<TextView>(R.id.tv_slot1)!!.text == title }
        awaitUntil { card("Deep Water Trailer") != null }
        card("Deep Water Trailer")!!.requestFocus()
        // Focusing Deep Water Trailer scrolls the first row until The Long Road Trailer's left
        // edge is negative, off the row's start. A missing card counts as scrolled off through the
        // -1.
        awaitUntil { (card("The Long Road Trailer")?.left ?: -1) < 0 }

        activity.onBackPressedDispatcher.onBackPressed()
        // Back must scroll the row back until that first card's left edge is at or past zero.
        awaitUntil { (card("The Long Road Trailer")?.left ?: -1) >= 0 }
        assertTrue((card("The Long Road Trailer")?.left ?: -1) >= 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun `each card of the movie rows shows its title and length under its image`() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("historyplus://Movies"))
        val root = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().window.decorView
        awaitUntil { cards(root).isNotEmpty() }
        val cards = cards(root)
        assertTrue(cards.isNotEmpty())
        // A row lays each card out at most as tall as the row: the texts must fit in it.
        cards.forEach { card ->
            val slot2 = card.findViewById<View>(R.id.tv_slot2)!!
            assertTrue("${slot2.bottom} > ${card.height}", slot2.bottom <= card.height)
        }
    }
}

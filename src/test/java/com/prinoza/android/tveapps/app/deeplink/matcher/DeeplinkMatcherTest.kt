/*
 * Checks single DeeplinkMatcher objects without a backend. Each link must match the matcher's
 * pattern, and the direction built from its captured groups must be a RootNode with the expected
 * action and arguments.
 */
package com.prinoza.android.tveapps.app.deeplink.matcher

import android.app.Application
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection
import com.prinoza.android.tveapps.app.deeplink.matcher.svod.SvodSeriesDetailDeeplinkMatcher
import com.prinoza.android.tveapps.app.feature.main.TabItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * One link per matcher family that needs no backend: the main tabs, the detail pages (through the
 * link the app builds itself) and the SVOD detail pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeeplinkMatcherTest {

    /**
     * matches requires the whole link to fit the pattern and uses the link as the failure message.
     * find then yields the groups that provideDirection destructures, and the cast fails the test
     * if any other kind of direction comes back.
     */
    private fun direction(matcher: DeeplinkMatcher, uri: String): DeeplinkDirection.RootNode = runBlocking {
        assertTrue(uri, matcher.pattern.matches(uri))
        matcher.provideDirection(matcher.pattern.find(uri)!!.destructured) as DeeplinkDirection.RootNode
    }

    @Test
    fun `a tab link opens that tab of the main screen`() {
        val node = direction(MainDeeplinkMatcher(), "historyplus://Live_TV")

        assertEquals(R.id.openMainTab, node.navDirections.actionId)
        assertEquals(TabItem.LIVE_TV, node.navDirections.arguments.getSerializable("selectedTab"))
        assertTrue(node.navDirections.arguments.getBoolean("applySelection"))
    }

    @Test
    fun `a built series link opens the series detail page`() {
        // Round trip: the link comes from buildDeeplinkUri, so the builder and the pattern must
        // agree on the link's format.
        val node = direction(SeriesDetailDeeplinkMatcher, SeriesDetailDeeplinkMatcher.buildDeeplinkUri("show42").toString())

        assertEquals(R.id.open_series_detail, node.navDirections.actionId)
        assertEquals("show42", node.navDirections.arguments.getString("id"))
        // No next node: the link opens only the detail page.
        assertNull(node.next)
    }

    @Test
    fun `an SVOD series link opens the series detail page`() {
        val node = direction(SvodSeriesDetailDeeplinkMatcher(), "historyplus://series/ab12")

        assertEquals(R.id.open_series_detail, node.navDirections.actionId)
        assertEquals("ab12", node.navDirections.arguments.getString("id"))
    }
}

/*
 * Feeds deep links to DeeplinkHelper.processDeepLink and checks the DeeplinkDirection it returns.
 * For a RootNode it checks the navigation action id and the bundle arguments, and for Unknown it
 * checks the rewritten link. One StubBackend serves the whole class, and its address is published
 * in the tveapps.backend property. Before each test the matchers of the running Koin are written
 * into DeeplinkHelper. After each test Koin is stopped so the next test's application can start
 * its own.
 */
package com.prinoza.android.tveapps.app.deeplink

import android.net.Uri
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import com.prinoza.android.tveapps.HostTestRunner
import stub.backend.StubBackend
import sun.misc.Unsafe

/**
 * Links through DeeplinkHelper and the TVE matchers that MainApplication's Koin provides, with the
 * stand-in backend behind the use cases.
 */
@RunWith(HostTestRunner::class)
class DeeplinkHelperTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once per class; start() returns the base address, which the tests publish
            // through the tveapps.backend property.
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

    @Before
    fun matchersOfThisKoin() = useMatchersOfThisKoin()

    /**
     * Koin keeps one global context, so it must stop here before the next test's application can
     * start a new one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `a web movie link opens the movie detail page`() = runBlocking {
        val direction = DeeplinkHelper.processDeepLink(Uri.parse("https://tvbrand.example/Movie/m1")) as DeeplinkDirection.RootNode

        assertEquals(R.id.open_movie_detail, direction.navDirections.actionId)
        assertEquals("m1", direction.navDirections.arguments.getString("id"))
    }

    @Test
    fun `a player link without a provider sign-in opens the provider sign-in first`() = runBlocking {
        // The direction goes to the auth action, yet its arguments still carry the video id and
        // the VOD content type taken from the link.
        val direction = DeeplinkHelper.processDeepLink(Uri.parse("historyplus://VideoPlayer/abc123")) as DeeplinkDirection.RootNode

        assertEquals(R.id.auth, direction.navDirections.actionId)
        assertEquals("abc123", direction.navDirections.arguments.getString("videoId"))
        assertEquals(VideoContentType.VOD, direction.navDirections.arguments.get("videoContentType"))
    }

    @Test
    fun `the bare web address maps to the app's empty path`() = runBlocking {
        val direction = DeeplinkHelper.processDeepLink(Uri.parse("https://tvbrand.example"))

        assertEquals("historyplus://", (direction as DeeplinkDirection.Unknown).link)
    }
}

/**
 * DeeplinkHelper keeps the matchers of the Koin it first met, while each host test's MainApplication
 * starts a Koin of its own: gives it the matchers of the current one.
 */
internal fun useMatchersOfThisKoin() {
    // Reads GlobalContext, so Koin must already be running. The matchers are written into the
    // static field supportedDeeplink at its static base and offset through Unsafe, not through the
    // field's reflective setter.
    val field = DeeplinkHelper::class.java.getDeclaredField("supportedDeeplink")
    val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
    val matchers = GlobalContext.get().get<DeeplinkMatchersProvider>().deeplinkMatchers
    unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), matchers)
}

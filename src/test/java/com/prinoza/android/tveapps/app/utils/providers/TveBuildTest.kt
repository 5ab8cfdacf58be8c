package com.prinoza.android.tveapps.app.utils.providers

import com.prinoza.android.tveapps.HostTestRunner
import com.prinoza.android.tveapps.provider.BuildProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/** The app as wired provides the TV Everywhere build, which keeps the SVOD sign-in and trial shut. */
@RunWith(HostTestRunner::class)
class TveBuildTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the wired build provider is the tve build, not SVOD`() {
        val buildProvider = GlobalContext.get().get<BuildProvider>()
        assertTrue(buildProvider is CTVBuildProvider)
        assertFalse(buildProvider.isSVODBuild())
    }
}

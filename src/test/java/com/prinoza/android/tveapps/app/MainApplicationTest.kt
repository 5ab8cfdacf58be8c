package com.prinoza.android.tveapps.app

import com.prinoza.android.tveapps.app.feature.common.viewmodel.MainViewModel
import com.prinoza.android.tveapps.app.feature.common.viewmodel.NavigationBarViewModel
import com.prinoza.android.tveapps.app.feature.common.viewmodel.SharedViewModel
import com.prinoza.android.tveapps.app.feature.home.HomeViewModel
import com.prinoza.android.tveapps.app.feature.splash.SplashViewModel
import com.prinoza.android.tveapps.app.utils.providers.DevOptions
import com.prinoza.android.tveapps.provider.BuildProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import com.prinoza.android.tveapps.HostTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric creates the manifest's application, MainApplication, whose Koin modules give the
 * view models of the start path with all their use cases, repositories and mappers.
 */
@RunWith(HostTestRunner::class)
class MainApplicationTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `MainApplication starts Koin with the view models of the start path`() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val koin = GlobalContext.get()

        koin.get<SplashViewModel>()
        koin.get<MainViewModel>()
        koin.get<NavigationBarViewModel>()
        koin.get<SharedViewModel>()
        koin.get<HomeViewModel>()
        // The tve build type and closed dev options stay in force.
        assertFalse(koin.get<BuildProvider>().isSVODBuild())
        assertFalse(DevOptions.isLogEnable())
    }
}

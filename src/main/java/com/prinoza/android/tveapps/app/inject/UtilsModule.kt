/*
 * Registers app-wide singletons in a Koin module. The logout and analytics updaters are created
 * eagerly and receive the coroutine scope qualified by getAppCoroutineScope(). The time and HTML
 * implementations are exposed under their provider interfaces.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.utils.AnalyticUserPropertiesUpdater
import com.prinoza.android.tveapps.app.utils.AutoLogoutHandler
import com.prinoza.android.tveapps.app.utils.providers.HtmlProviderImpl
import com.prinoza.android.tveapps.app.utils.providers.TimeProviderImpl
import com.prinoza.android.tveapps.core.utils.getAppCoroutineScope
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.provider.TimeProvider
import org.koin.dsl.bind
import org.koin.dsl.module

val cTVUtilsModule = module {
    // createdAtStart makes Koin build this when the container starts rather than on first lookup.
    single(createdAtStart = true) {
        AutoLogoutHandler(
            observeCurrentUserUseCase = get(),
            logoutUseCase = get(),
            buildProvider = get(),
            appScope = get(getAppCoroutineScope())
        )
    }

    single(createdAtStart = true) {
        AnalyticUserPropertiesUpdater(
            observeCurrentUserUseCase = get(),
            observerCurrentProfileUserUseCase = get(),
            buildProvider = get(),
            appScope = get(getAppCoroutineScope()),
            analyticsManager = get()
        )
    }

    // bind also registers this single instance under TimeProvider, so lookups by the interface
    // resolve to it.
    single {
        TimeProviderImpl() } bind TimeProvider::class

    single { HtmlProviderImpl() } bind HtmlProvider::class
}

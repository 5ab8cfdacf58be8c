/*
 * When invoked, fetches an AppLifecycleObserver from the Koin scope tied to the given component,
 * using the optional qualifier and parameters producer exactly as given.
 */
package com.prinoza.android.tveapps.app.feature.player

import android.content.ComponentCallbacks
import com.prinoza.android.tveapps.core.utils.AppLifecycleObserver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectAppLifecycleObserver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> Any {
    /**
     * Returns the observer as Any, so a caller needs a cast to use it.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get(AppLifecycleObserver::class, qualifier, function)
}

/*
 * Resolves an AnalyticsManager when invoked, from the Koin scope of the given Android component,
 * and forwards the optional qualifier and parameters producer unchanged.
 */
package com.prinoza.android.tveapps.app.feature.player

import android.content.ComponentCallbacks
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectAnalyticsManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> Any {
    /**
     * The result is typed as Any, so a caller has to cast it before use.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get(AnalyticsManager::class, qualifier, function)
}

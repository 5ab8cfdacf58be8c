/*
 * Resolves a TroubleshootingLogManager on invocation from the Koin scope belonging to the given
 * component, and hands the optional qualifier and parameters producer straight to the lookup.
 */
package com.prinoza.android.tveapps.app.feature.player

import android.content.ComponentCallbacks
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectTroubleshootingLogManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> Any {
    /**
     * The value comes back as Any, so the caller is responsible for casting it.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get(TroubleshootingLogManager::class, qualifier, function)
}

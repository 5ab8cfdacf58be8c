/*
 * Looks up a PlatformProvider in the Koin scope of the given component each time it is invoked,
 * and passes the optional qualifier and parameters producer through unchanged.
 */
package com.prinoza.android.tveapps.app.feature.player

import android.content.ComponentCallbacks
import com.prinoza.android.tveapps.provider.PlatformProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class InjectPlatformProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> Any {
    /**
     * The declared return type is Any, so callers must cast the result.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get(PlatformProvider::class, qualifier, function)
}

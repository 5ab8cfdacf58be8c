/*
 * Logs the throwable as a player error, then emits it, suspending until the flow takes it.
 */
package com.prinoza.android.tveapps.app.feature.player

import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

private suspend fun setError(throwable: Throwable, errorFlow: MutableSharedFlow<Throwable>) {
    Timber.e(throwable, "player error")
    errorFlow.emit(throwable)
}

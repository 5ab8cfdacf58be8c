/*
 * Helpers that wrap values and errors into DeferredData states.
 */
package com.prinoza.android.tveapps.app.models

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> T.toDeferredSuccess() = DeferredData.Success(this)

fun Throwable.toDeferredFailed() = DeferredData.Failed(this)

/**
 * An existing Success is kept, so a later error never hides data that has already loaded.
 */
fun <T> MutableStateFlow<DeferredData<T>>.setErrorIfNotSuccess(error: Throwable) {
    if (value !is DeferredData.Success) value = error.toDeferredFailed()
}

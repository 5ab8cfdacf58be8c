/*
 * Models a value that is loading, loaded with data, or failed with a throwable.
 */
package com.prinoza.android.tveapps.app.models

sealed class DeferredData<out T> {
    object Loading : DeferredData<Nothing>()
    data class Success<T>(val data: T) : DeferredData<T>()
    data class Failed(val throwable: Throwable) : DeferredData<Nothing>()
}

package com.prinoza.android.tveapps.core.common

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dispatchers handed out by Koin, so tests can replace them.
 */
class CoroutineDispatchersHolder(ioDispatcher: CoroutineDispatcher, mainDispatcher: CoroutineDispatcher) {
    val io = ioDispatcher
    val main = mainDispatcher
}

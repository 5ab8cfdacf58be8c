/*
 * Turns ConnectivityManager's default-network callbacks into a cold Boolean flow. Each collection
 * registers its own callback and unregisters it when collection ends, and distinctUntilChanged
 * drops repeats such as an initial true followed by a matching onAvailable.
 */
package com.prinoza.android.tveapps.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Whether the device has a network connection, from the app context Koin holds.
 */
object InternetConnectionObserver : KoinComponent {
    /**
     * Resolved from Koin on first use.
     */
    private val context: Context by inject()

    /**
     * Emits the current state on collection, then each change, while collected.
     */
    val connectionState: Flow<Boolean>
        get() = callbackFlow {
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    trySend(true)
                }

                override fun onLost(network: Network) {
                    // On loss another network may already be the default, so the active network is
                    // checked instead of sending false.
                    trySend(connectivityManager.activeNetwork != null)
                }
            }
            // Sent before registering, so collectors get a value even when no network exists and
            // no callback arrives.
            trySend(connectivityManager.activeNetwork != null)
            connectivityManager.registerDefaultNetworkCallback(callback)
            awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
        }.distinctUntilChanged()
}

/*
 * Exposes the player fragment's isStopped flag as a function and reads it fresh on every call.
 */
package com.prinoza.android.tveapps.app.feature.player

private class IsStoppedProvider(
    private val fragment: PlayerFragment,
) : () -> Boolean {
    override fun invoke() = fragment.isStopped
}

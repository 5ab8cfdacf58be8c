/*
 * Wraps a fragment as a function that always returns that same fragment.
 */
package com.prinoza.android.tveapps.app.feature.player

import androidx.fragment.app.Fragment

private class ViewModelFragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke() = fragment
}

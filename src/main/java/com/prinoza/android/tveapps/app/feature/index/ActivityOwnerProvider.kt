/*
 * Supplies the hosting FragmentActivity on demand, throwing if the fragment is not attached to
 * one.
 */
package com.prinoza.android.tveapps.app.feature.index

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityOwnerProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}

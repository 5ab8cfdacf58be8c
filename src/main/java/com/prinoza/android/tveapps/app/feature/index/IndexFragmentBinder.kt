/*
 * Binds FragmentIndexBinding to the fragment's existing root view, so it throws when called while
 * no view exists.
 */
package com.prinoza.android.tveapps.app.feature.index

import androidx.fragment.app.Fragment

import com.prinoza.android.tveapps.databinding.FragmentIndexBinding

class IndexFragmentBinder : (Fragment) -> FragmentIndexBinding {
    override fun invoke(fragment: Fragment): FragmentIndexBinding {
        return FragmentIndexBinding.bind(fragment.requireView())
    }
}

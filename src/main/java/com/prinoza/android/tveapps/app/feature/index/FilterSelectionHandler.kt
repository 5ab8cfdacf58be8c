/*
 * Forwards a chosen filter string to the fragment's view model through selectFilter.
 */
package com.prinoza.android.tveapps.app.feature.index

class FilterSelectionHandler(private val fragment: IndexFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.viewModel.selectFilter(it)
    }
}

/*
 * Registers one filter item adapter on the genres list builder, and routes its String callback
 * through FilterSelectionHandler to the fragment's view model.
 */
package com.prinoza.android.tveapps.app.feature.index

import com.prinoza.android.tveapps.app.feature.common.adapter.FilterItemDelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter

class GenresAdapterBuilder(private val fragment: IndexFragment) : (ComposableAdapter.Builder) -> Unit {
    override fun invoke(composableAdapter: ComposableAdapter.Builder) {
        composableAdapter.add(FilterItemDelegatingAdapter(FilterSelectionHandler(fragment)))
    }
}

package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

import android.os.Parcelable
import android.util.SparseArray
import android.view.View

/**
 * Holder of a row that shows an inner list. The inner adapter uses the same delegates as the
 * outer list. ComposableAdapter saves currentPosition and instanceState when the row is recycled
 * and gives them back when it is bound again.
 */
abstract class NestedDelegatingViewHolder(
    view: View,
    delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>
) : DelegatingViewHolder(view) {

    val adapter: ComposableAdapter = ComposableAdapter.createForNestedAdapter(delegates)

    abstract var currentPosition: Int

    abstract var instanceState: Parcelable?

    /**
     * Moves the inner selection to position.
     */
    open fun scrollToPosition(position: Int) {
        currentPosition = position
    }
}

package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView

/**
 * Delegate for rows that hold an inner list. ComposableAdapter.Builder hands it all the delegates
 * of the list, and its holders build their inner adapter from them.
 */
abstract class NestedDelegatingAdapter<M, VH : DelegatingViewHolder> : DelegatingAdapter<M, VH> {

    protected var delegates = SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>()
        private set

    /**
     * View pool that the inner lists may share, given through the builder.
     */
    protected var sharedPool: RecyclerView.RecycledViewPool? = null
        private set

    fun setInnerAdapters(delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>) {
        this.delegates = delegates
    }

    fun setRecycledViewPool(pool: RecyclerView.RecycledViewPool) {
        sharedPool = pool
    }
}

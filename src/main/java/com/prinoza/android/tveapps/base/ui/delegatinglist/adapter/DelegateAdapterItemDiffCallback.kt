/*
 * Drives ListAdapter's DiffUtil by asking the delegate that accepts the old item for its differ,
 * which supplies identity, content and payload. Items of different classes never match.
 */
package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

import android.util.SparseArray
import androidx.recyclerview.widget.DiffUtil

class DelegateAdapterItemDiffCallback :
    DiffUtil.ItemCallback<Any> {
    private val delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>

    constructor(delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>) {
        this.delegates = delegates
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem::class != newItem::class) return false

        // A found differ returns from inside also, and run is reached only when findDiffer gave
        // null, so items without a differ count as the same.
        findDiffer(oldItem)?.also { differ ->
            return differ.id(oldItem) == differ.id(newItem)
        }.run {
            return true
        }
    }


    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem::class != newItem::class) return false

        findDiffer(oldItem)?.also {
            return it.content(oldItem) == it.content(newItem)
        }.run {
            return true
        }
    }

    /**
     * Null when no delegate accepts the item, giving ComposableAdapter a full rebind.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
        findDiffer(oldItem)?.payload(oldItem, newItem)

    private fun findDiffer(item: Any): DelegatingItemDiffer<Any>? {
        val size = delegates.size()
        // Reads by key, not slot, so it depends on the keys 0 to size-1 that Builder assigns.
        for (index in 0 until size) delegates[index].also { if (it.isModelAppropriate(item)) return it.getDiffer() }
        return null
    }
}

package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

import android.view.ViewGroup

/**
 * Creates and binds the view holders of one kind of list item. ComposableAdapter asks each
 * delegate in turn whether it accepts an item (isModelAppropriate) and diffs items with its differ.
 */
interface DelegatingAdapter<M, VH : DelegatingViewHolder> {
    fun createViewHolder(parent: ViewGroup): DelegatingViewHolder

    fun bindViewHolder(model: M, viewHolder: VH)

    /**
     * Rebind with the differ's change payloads; a full bind unless the delegate handles them.
     */
    fun bindViewHolder(model: M, viewHolder: VH, payloads: List<Any>) = bindViewHolder(model, viewHolder)

    fun getDiffer(): DelegatingItemDiffer<M>

    fun isModelAppropriate(model: Any): Boolean

    /**
     * Holder lifecycle hooks, passed on by ComposableAdapter; delegates with nothing to do there
     * keep these defaults.
     */
    fun onViewRecycled(viewHolder: VH) = Unit

    fun onViewAttachedToWindow(viewHolder: VH) = Unit

    fun onViewDetachedFromWindow(viewHolder: VH) = Unit
}

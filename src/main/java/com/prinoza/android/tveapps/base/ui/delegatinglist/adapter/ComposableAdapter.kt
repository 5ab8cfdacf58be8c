/*
 * Combines view-type delegates into one RecyclerView ListAdapter. Each item goes to the first
 * registered delegate that accepts it, and that delegate handles its create, bind, recycle and
 * attach/detach calls. For NestedDelegatingViewHolder rows, the inner scroll state and current
 * position are kept in two maps keyed by outer adapter position. These maps are filled on recycle
 * or before a new list and are reapplied on the next bind. Weak references to bound nested holders
 * allow state snapshots and outside scrolling, and saveState/restoreState carry the maps through a
 * Bundle.
 */
package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * DelegatingAdapter and DelegatingItemDiffer are responsible for binding and diffing individual viewholders.
 * This class composes them all together and allows easy integration with RecyclerView.
 * Common use cases include:
 *   - Single viewholder in a list.
 *   - Multiple viewholders in a list.
 */
class ComposableAdapter private constructor(private val delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>) :
    ListAdapter<Any, DelegatingViewHolder>(
        DelegateAdapterItemDiffCallback(
            delegates
        )
    ) {

    /**
     * Nested holder currentPosition per outer adapter position; written on recycle and in
     * saveStateInternal, read back on bind.
     */
    private var nestedPositions = HashMap<Int, Int?>()
    /**
     * Parcelable instanceState per outer adapter position; a null state is never stored, so an
     * older entry for that position survives.
     */
    private var scrollStates = HashMap<Int, Parcelable>()
    /**
     * Bound nested holders keyed by holder hashCode, each paired with the adapter position read at
     * bind time; entries leave on recycle or when saveStateInternal clears the map.
     */
    private val visibleNestedViewHolders = HashMap<Int, ViewHolderRef>()

    companion object {
        const val STATE_BUNDLE = "scroll_state_bundle"
        const val NESTED_POSITIONS_KEY = "NESTED_POSITIONS_KEY"
        // Lives in the companion, so one flag is shared by every instance; build() resets it to
        // true, and it only affects how submitContentTabList clears tracked holders.
        var isInitialSave = true

        fun createForNestedAdapter(delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>) =
            ComposableAdapter(delegates)
    }

    /**
     * viewType comes from getItemViewType, so it is always a key present in delegates.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DelegatingViewHolder =
        delegates[viewType].createViewHolder(parent)

    /**
     * On a partial rebind only the nested position is reapplied, not the scroll state, and the
     * holder is re-registered so later snapshots still see it.
     */
    override fun onBindViewHolder(holder: DelegatingViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            if (holder is NestedDelegatingViewHolder) {
                nestedPositions[position]?.let {
                    holder.currentPosition = it
                }
                visibleNestedViewHolders[holder.hashCode()] =
                    ViewHolderRef(holder.bindingAdapterPosition, WeakReference(holder))
            }
            delegates[holder.itemViewType].bindViewHolder(getItem(position), holder, payloads)
        } else {
            // Empty payloads mean a full rebind, which super routes to the two-argument overload
            // below.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Saved scroll state and position are set on the holder before the delegate binds the item.
     */
    override fun onBindViewHolder(holder: DelegatingViewHolder, position: Int) {
        if (holder is NestedDelegatingViewHolder) {
            scrollStates[position]?.let {
                holder.instanceState = it
            }
            nestedPositions[position]?.let {
                holder.currentPosition = it
            }
            visibleNestedViewHolders[holder.hashCode()] =
                ViewHolderRef(holder.bindingAdapterPosition, WeakReference(holder))
        }
        delegates[holder.itemViewType].bindViewHolder(getItem(position), holder)
    }

    /**
     * Delegates are scanned in key order and the first accepting one wins. With Builder keys 0, 1,
     * 2 this is registration order: if delegates 0 and 1 both accept a String, type 0 is returned.
     * An item no delegate accepts throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val size = delegates.size()
        for (i in 0 until size) {
            val viewType = delegates.keyAt(i)
            val delegate = delegates.valueAt(i)
            if (delegate.isModelAppropriate(item)) return viewType
        }

        throw IllegalStateException("No AdapterDelegate for item -> $item")
    }

    override fun onViewRecycled(holder: DelegatingViewHolder) {
        if (holder is NestedDelegatingViewHolder) {
            val currentPosition = holder.currentPosition
            // Saved under the outer position before the holder is reused, so binding that position
            // again brings back its inner position.
            nestedPositions[holder.bindingAdapterPosition] = currentPosition
            val scrollState = holder.instanceState
            if (scrollState != null) {
                scrollStates[holder.bindingAdapterPosition] = scrollState
            }
            visibleNestedViewHolders.remove(holder.hashCode())
        }
        delegates[holder.itemViewType].onViewRecycled(holder)
        super.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: DelegatingViewHolder) {
        delegates[holder.itemViewType].onViewAttachedToWindow(holder)
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: DelegatingViewHolder) {
        delegates[holder.itemViewType].onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * State is captured while the tracked holders still map to the positions of the current list.
     */
    override fun submitList(list: List<Any>?) {
        saveStateInternal()
        super.submitList(list)
    }

    /**
     * Same as submitList, except the tracked-holder map is kept while isInitialSave is true.
     */
    fun submitContentTabList(list: List<Any>) {
        saveStateInternal(isContentTabSave = true)
        super.submitList(list)
    }

    /**
     * Acts only on the nested holder recorded at position 0, if it is still bound and not
     * collected.
     */
    fun scrollFirstItemToPosition(position: Int) {
        visibleNestedViewHolders.values.firstOrNull {
            it.id == 0
        }?.reference?.get()?.scrollToPosition(position)
    }

    /**
     * The argument selects the row; the holder then scrolls to its own currentPosition, not to
     * that argument.
     */
    fun scrollItemToSelectedPosition(position: Int) {
        visibleNestedViewHolders.values.firstOrNull {
            it.id == position
        }?.reference?.get()?.let { it.scrollToPosition(it.currentPosition) }
    }

    /**
     * Snapshots bound holders first, so the bundle also holds state for rows never recycled; this
     * also clears the tracked holders.
     */
    fun saveState(): Bundle {
        saveStateInternal()
        return Bundle().apply {
            putSerializable(NESTED_POSITIONS_KEY, nestedPositions)
            putSerializable(STATE_BUNDLE, scrollStates)
        }
    }

    /**
     * A missing or mistyped entry leaves the current map in place.
     */
    fun restoreState(savedState: Bundle?) {
        (savedState?.getSerializable(STATE_BUNDLE) as? HashMap<Int, Parcelable>)?.let {
            scrollStates = it
        }
        (savedState?.getSerializable(NESTED_POSITIONS_KEY) as? HashMap<Int, Int?>)?.let {
            nestedPositions = it
        }
    }

    // Stores the positions and scroll states of the visible nested view holders
    private fun saveStateInternal(isContentTabSave: Boolean? = null) {
        // Holders already garbage-collected are skipped through the weak reference.
        visibleNestedViewHolders.values.forEach { ref ->
            ref.reference.get()?.let { holder ->
                nestedPositions[holder.bindingAdapterPosition] = holder.currentPosition
                holder.instanceState?.let {
                    scrollStates[holder.bindingAdapterPosition] = it
                }
            }
        }

        // Content-tab saves clear the tracked holders only when isInitialSave is false; every
        // other save clears them.
        if (isContentTabSave == true) {
            if (isInitialSave.not()) {
                visibleNestedViewHolders.clear()
                isInitialSave = false
            }
        } else {
            visibleNestedViewHolders.clear()
        }

    }

    operator fun get(position: Int): Any = getItem(position)

    class Builder {
        private val delegates = SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>()
        private var count = 0
        private var recycledViewPool: RecyclerView.RecycledViewPool? = null

        // Keys come from a running counter, so each delegate gets the next view type in call
        // order, across repeated add calls.
        @SafeVarargs
        fun add(vararg delegates: DelegatingAdapter<out Any, *>): Builder {
            for (delegate in delegates) this.delegates.put(
                count++,
                delegate as DelegatingAdapter<Any, DelegatingViewHolder>
            )
            return this
        }

        fun setRecycledViewPool(pool: RecyclerView.RecycledViewPool): Builder {
            recycledViewPool = pool
            return this
        }

        // Nested delegates receive the full delegate array, themselves included, plus the pool if
        // one was set. The same SparseArray instance then backs the adapter.
        fun build(): ComposableAdapter {
            require(count != 0) { "Register at least one adapter" }
            with(delegates) {
                for (i in 0 until size()) {
                    val key = keyAt(i)
                    val adapter = valueAt(i)
                    if (adapter is NestedDelegatingAdapter) {
                        (adapter).setInnerAdapters(delegates)
                        recycledViewPool?.let {
                            (adapter).setRecycledViewPool(it)
                        }
                    }
                }
            }
            isInitialSave = true
            return ComposableAdapter(delegates)
        }
    }

    /**
     * The weak reference lets a dropped holder be collected even if it was never removed from the
     * map.
     */
    private data class ViewHolderRef(
        val id: Int,
        val reference: WeakReference<NestedDelegatingViewHolder>
    )
}

/**
 * Builds a ComposableAdapter from the delegates that block adds.
 */
fun ComposableAdapter(block: ComposableAdapter.Builder.() -> Unit): ComposableAdapter =
    ComposableAdapter.Builder().apply(block).build()

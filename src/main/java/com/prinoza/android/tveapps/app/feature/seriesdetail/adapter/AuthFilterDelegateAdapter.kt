/*
 * Renders availability filters as focusable list rows and reports which filter the user is on.
 * When a row gains focus, its listener first passes the bound filter type to onItemSelected, then
 * the adapter-level listener moves the selected state onto that row. Binding also reports a filter
 * whose model arrives already selected, so the callback can fire without any focus change.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail.adapter

import android.view.View
import android.view.ViewGroup
import com.prinoza.android.tveapps.app.feature.seriesdetail.model.AuthFilter
import com.prinoza.android.tveapps.app.feature.seriesdetail.model.AvailabilityFilter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ListItemAuthSeriesFilterBinding

class AuthFilterDelegateAdapter(private val onItemSelected: (AuthFilter) -> Unit) :
    DelegatingAdapter<AvailabilityFilter, AuthFilterDelegateAdapter.ViewHolder> {
    /**
     * Last row view that gained focus. Every view holder from this adapter writes to this one
     * field, so only one row keeps the selected state that focus sets.
     */
    private var currentItem: View? = null

    class ViewHolder(
        private val binding: ListItemAuthSeriesFilterBinding,
        private val onFocusChangeListener: View.OnFocusChangeListener,
        private val onItemSelected: (AuthFilter) -> Unit,
    ) : DelegatingViewHolder(binding.root) {

        private val filterItemView = binding.root
        /**
         * Set by bind. The focus listener asserts it is non-null, so a row must be bound before it
         * can take focus.
         */
        private var item: AuthFilter? = null

        init {
            filterItemView.hasSubtitle = false
            // Only focus gain acts here: the filter callback runs first, then the row selection is
            // updated. Losing focus changes nothing.
            filterItemView.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    onItemSelected.invoke(item!!)
                    onFocusChangeListener.onFocusChange(v, hasFocus)
                }
            }
        }

        fun bind(filter: AvailabilityFilter) {
            item = filter.type
            filterItemView.isSelected = filter.isSelected
            // A model that is already selected is reported during binding, so the callback also
            // runs when a row is rebound.
            if (filter.isSelected) {
                item?.let { onItemSelected(it) }
            }

            filterItemView.setData(filter.title)
            filterItemView.contentDescription = filter.contentDescription
        }
    }

    override fun bindViewHolder(model: AvailabilityFilter, viewHolder: ViewHolder) {
        viewHolder.bind(model)
    }

    override fun getDiffer(): DelegatingItemDiffer<AvailabilityFilter> = Differ

    override fun isModelAppropriate(model: Any): Boolean = model is AvailabilityFilter

    object Differ : DelegatingItemDiffer<AvailabilityFilter> {
        // All filters share one id; changes are detected through content.
        override fun id(model: AvailabilityFilter) = this

        override fun content(model: AvailabilityFilter) = model
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val binding = ListItemAuthSeriesFilterBinding.inflate(parent.layoutInflater, parent, false)

        val listener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) setCurrentItem(view)
        }

        return ViewHolder(
            binding,
            listener,
            onItemSelected
        )
    }

    /**
     * Moves the selected flag to the new view. For example, focusing row A then row B sets
     * A.isSelected to false and B.isSelected to true, and currentItem becomes B. Passing null
     * clears the selection.
     */
    private fun setCurrentItem(value: View?) {
        currentItem?.isSelected = false
        value?.isSelected = true
        currentItem = value
    }
}

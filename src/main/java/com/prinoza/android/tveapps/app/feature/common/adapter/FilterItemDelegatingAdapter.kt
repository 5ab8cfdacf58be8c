/*
 * Renders a list of filter strings in which focusing an entry reports it through onItemSelected
 * and marks its view as selected. The adapter creates one focus listener that writes
 * currentSelected, and that property's setter keeps a single view flagged at a time. Each holder
 * wraps this shared listener in its own listener, which adds the callback. While nothing has been
 * selected yet, binding the first entry flags it without firing the callback.
 */
package com.prinoza.android.tveapps.app.feature.common.adapter

import android.view.View
import android.view.ViewGroup
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ListItemFilterBinding

//this part binds the item for each row
class FilterItemDelegatingAdapter(private val onItemSelected: (series: String) -> Unit) :
    DelegatingAdapter<String, FilterItemDelegatingAdapter.FilterItemViewHolder> {

    /**
     * The setter clears isSelected on the previous view before setting it on the new one. Losing
     * focus never resets this field, so the last focused filter stays marked.
     */
    private var currentSelected: View? = null
        set(value) {
            field?.let {
                it.isSelected = false
            }
            value?.let {
                it.isSelected = true
            }

            field = value
        }

    object FilterItemDiffer : DelegatingItemDiffer<String> {
        /**
         * The string serves as both identity and content, so equal strings are treated as the same
         * item.
         */
        override fun id(model: String) = model
        override fun content(model: String): Any = model
    }

    override fun getDiffer() = FilterItemDiffer

    override fun isModelAppropriate(model: Any) = model is String

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val listener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                currentSelected = view
            }

        }

        return FilterItemViewHolder(
            ListItemFilterBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            ), listener, onItemSelected
        )
    }

    override fun bindViewHolder(model: String, viewHolder: FilterItemViewHolder) {
        // Avoids selecting the first item every time a new view is redrawn when data is updated
        viewHolder.bind(model)
        // Runs only for position 0, and only while no view has been flagged yet.
        if (viewHolder.layoutPosition == 0 && currentSelected == null) {
            viewHolder.markSelected()
        }
    }

    inner class FilterItemViewHolder(
        private val binding: ListItemFilterBinding,
        private val onFocusChangeListener: View.OnFocusChangeListener,
        private val onItemSelected: (series: String) -> Unit
    ) :
        DelegatingViewHolder(binding.root) {

        private lateinit var model: String

        init {

            // bind must run before this view can gain focus, because this listener reads the
            // lateinit model.
            binding.root.setOnFocusChangeListener { view, hasFocus ->
                onFocusChangeListener.onFocusChange(view, hasFocus)
                if (hasFocus)
                    onItemSelected(model)
            }
        }

        fun bind(model: String) {
            this.model = model
            binding.root.setData(model)
        }

        fun markSelected() {
            // This calls the shared listener directly instead of the view's own listener. The view
            // becomes currentSelected, but onItemSelected is not called.
            onFocusChangeListener.onFocusChange(binding.root, true)
        }
    }
}

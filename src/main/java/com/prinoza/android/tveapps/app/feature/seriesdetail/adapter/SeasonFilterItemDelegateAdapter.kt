/*
 * Renders each SeasonFilterItem as a FilterItemView row in a delegating list and reports the
 * chosen season through the seasonSelectListener callback. createViewHolder inflates the binding
 * and passes the callback to the ViewHolder, and bindViewHolder hands each model to that holder.
 * The holder fires the callback in two cases: when its view gains focus, and when it is bound to
 * an item already marked selected. Differ treats items with the same seasonNumber as one row and
 * compares whole models for content.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail.adapter

import android.view.View
import android.view.ViewGroup
import com.prinoza.android.tveapps.app.component.series.FilterItemView
import com.prinoza.android.tveapps.app.feature.seriesdetail.model.SeasonFilterItem
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ListItemSeasonFilterBinding

class SeasonFilterItemDelegateAdapter(private val seasonSelectListener: (seasonId: String) -> Unit) :
    DelegatingAdapter<SeasonFilterItem, SeasonFilterItemDelegateAdapter.ViewHolder>{

    override fun isModelAppropriate(model: Any): Boolean = model is SeasonFilterItem

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val binding = ListItemSeasonFilterBinding.inflate(parent.layoutInflater, parent, false)
        return ViewHolder(binding, seasonSelectListener)
    }

    override fun bindViewHolder(model: SeasonFilterItem, viewHolder: ViewHolder) {
        viewHolder.bind(model)
    }

    override fun getDiffer(): DelegatingItemDiffer<SeasonFilterItem> = Differ

    object Differ : DelegatingItemDiffer<SeasonFilterItem> {
        override fun id(model: SeasonFilterItem) = model.seasonNumber
        /**
         * Content is the whole model, so a change to any field rebinds the row.
         */
        override fun content(model: SeasonFilterItem) = model
    }

    class ViewHolder(binding: ListItemSeasonFilterBinding, private val onItemSelectListener: (seasonId: String) -> Unit) :
        DelegatingViewHolder(binding.root) {

        private val filter: FilterItemView = binding.root
        /**
         * This stays null until the first bind, so focus before any bind reports nothing.
         */
        private var model: SeasonFilterItem? = null

        init {
            // The focus listener is set once per holder and reads whichever model was bound last,
            // so recycled holders report the current season.
            filter.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if(hasFocus) {
                    model?.let { onItemSelectListener.invoke(it.seasonId) }
                }
            }
        }

        fun bind(item: SeasonFilterItem) {
            model = item
            filter.isSelected = item.isSelected
            if(item.isSelected){
                // This fires with no focus change, so each rebind of a selected item, such as a
                // diff update, reports its seasonId again.
                model?.let { onItemSelectListener.invoke(it.seasonId) }
            }
            filter.setData(item.title,item.subTitle)
            filter.contentDescription = item.contentDescription
        }

    }
}

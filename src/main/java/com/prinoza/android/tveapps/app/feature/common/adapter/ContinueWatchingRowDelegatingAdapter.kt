/*
 * Shows a Continue Watching section as one horizontally scrolling row inside an outer delegating
 * list. The outer adapter accepts ListSection.ContinueWatchingSwimlane models and builds a row
 * holder that shares the outer adapter's delegates. On bind it passes the section to that holder.
 * The holder attaches its inherited inner adapter to the HorizontalGridView once, then on each
 * bind sets the header and height and submits the section's list, which the delegates render as
 * cards.
 */
package com.prinoza.android.tveapps.app.feature.common.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HorizontalGridView
import com.prinoza.android.tveapps.app.component.delegatinglist.adapter.GridDelegatingViewHolder
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import com.prinoza.android.tveapps.app.utils.extentions.getSwimlineHeight
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.NestedDelegatingAdapter
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.core.domain.mapper.qaJson
import com.prinoza.android.tveapps.databinding.ListItemHorizontalSwimlaneBinding

class ContinueWatchingRowDelegatingAdapter :
    NestedDelegatingAdapter<ListSection.ContinueWatchingSwimlane, ContinueWatchingRowDelegatingAdapter.ContinueWatchingRowCardViewHolder>() {

    /**
     * The title is the identity and the list is the content, so two sections with the same title
     * count as one item whose cards have changed.
     */
    object ContinueWatchingSwimline : DelegatingItemDiffer<ListSection.ContinueWatchingSwimlane> {
        override fun id(model: ListSection.ContinueWatchingSwimlane) = model.title
        override fun content(model: ListSection.ContinueWatchingSwimlane) = model.list
    }

    override fun getDiffer() = ContinueWatchingSwimline

    override fun isModelAppropriate(model: Any) = model is ListSection.ContinueWatchingSwimlane

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder =
        ContinueWatchingRowCardViewHolder(
            ListItemHorizontalSwimlaneBinding.inflate(parent.layoutInflater, parent, false),
            delegates
        )

    override fun bindViewHolder(
        model: ListSection.ContinueWatchingSwimlane,
        viewHolder: ContinueWatchingRowCardViewHolder
    ) {
        viewHolder.bind(model)
    }

    class ContinueWatchingRowCardViewHolder(
        val binding: ListItemHorizontalSwimlaneBinding,
        delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>
    ) :
        GridDelegatingViewHolder(binding.root, delegates) {

        override fun getGridView(): HorizontalGridView = binding.swimlane.gridView

        private var numOfColumns = 0
        override fun getNumOfColumns() = numOfColumns

        init {
            // FOCUS_SCROLL_ITEM scrolls only as far as needed to bring the focused card into view,
            // rather than keeping it at a fixed alignment point.
            getGridView().focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM
            // The grid gets its adapter once, here, and bind only submits new lists to that same
            // adapter, so a recycled holder keeps reusing it.
            getGridView().adapter = adapter
        }

        fun bind(model: ListSection.ContinueWatchingSwimlane) {
            with(binding) {
                // The height is computed from the section's size on every bind, so a recycled
                // holder never keeps the height of the row it showed before.
                swimlane.gridView.setRowHeight(getSwimlineHeight(model.size))
                swimlane.setHeaderText(model.title)
                adapter.submitList(model.list)
                // The index given to qaJson is one less than the row's layout position: position 3
                // gives index 2.
                root.contentDescription = qaJson(index = layoutPosition - 1)
            }
        }
    }
}

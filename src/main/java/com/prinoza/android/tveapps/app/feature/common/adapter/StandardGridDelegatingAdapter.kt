/*
 * Shows a ListSection.StandardGrid as a multi-column VerticalGridView nested in the outer
 * delegating list. createViewHolder inflates the layout and sets its height from
 * R.dimen.grid_height. It then hands the optional column count and the outer delegates to the
 * holder. The holder configures its grid once in init, and bind only submits the section's list to
 * the inherited inner adapter. The holder reads dividerSpace from the outer instance, which is why
 * it is an inner class.
 */
package com.prinoza.android.tveapps.app.feature.common.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.VerticalGridView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.component.delegatinglist.adapter.GridDelegatingViewHolder
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import com.prinoza.android.tveapps.app.utils.extentions.alignToFixedPositionFromTop
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.NestedDelegatingAdapter
import com.prinoza.android.tveapps.base.utils.extentions.getDimensionPixelSize
import com.prinoza.android.tveapps.base.utils.extentions.getInteger
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.core.domain.mapper.qaJson
import com.prinoza.android.tveapps.databinding.ListItemVerticalSwimlaneBinding

/**
 * dividerSpace is the top offset used for the grid's fixed alignment. A null columnsNumber falls
 * back to the num_columns_grid integer resource.
 */
class StandardGridDelegatingAdapter(
    private val dividerSpace: Int = 0,
    private val columnsNumber: Int? = null
) :
    NestedDelegatingAdapter<ListSection.StandardGrid, StandardGridDelegatingAdapter.StandardGridCardViewHolder>() {

    object StandardGridDiffer : DelegatingItemDiffer<ListSection.StandardGrid> {
        /**
         * Only the title identifies a grid, so titles must stay stable and distinct for updates to
         * match the right grid.
         */
        override fun id(model: ListSection.StandardGrid) = model.title
        override fun content(model: ListSection.StandardGrid) = model.list
    }

    override fun getDiffer() = StandardGridDiffer

    override fun isModelAppropriate(model: Any) = model is ListSection.StandardGrid

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val binding =
            ListItemVerticalSwimlaneBinding.inflate(parent.layoutInflater, parent, false)
        // This fixed height replaces whatever height the inflated layout declares for its root.
        binding.root.updateLayoutParams { height = parent.getDimensionPixelSize(R.dimen.grid_height) }

        return StandardGridCardViewHolder(
            binding,
            columnsNumber,
            delegates
        )
    }

    override fun bindViewHolder(
        model: ListSection.StandardGrid,
        viewHolder: StandardGridCardViewHolder
    ) {
        viewHolder.bind(model)
    }

    inner class StandardGridCardViewHolder(
        val binding: ListItemVerticalSwimlaneBinding,
        columnsNumber: Int?,
        delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>
    ) :
        GridDelegatingViewHolder(binding.root, delegates) {

        override fun getGridView(): VerticalGridView = binding.swimlane.gridView
        private var numOfColumns = 0
        override fun getNumOfColumns() = numOfColumns

        init {
            getGridView().adapter = adapter
            // This must be assigned before setNumColumns reads it through getNumOfColumns. For
            // example, columnsNumber 4 gives four columns, and null takes the resource value.
            numOfColumns = columnsNumber ?: getInteger(R.integer.num_columns_grid)
            getGridView().setNumColumns(getNumOfColumns())
            getGridView().alignToFixedPositionFromTop(dividerSpace)
        }

        override fun scrollToPosition(position: Int) {
            // Whatever position is requested, the grid smooth-scrolls back to its first item.
            getGridView().smoothScrollToPosition(0)
        }

        fun bind(model: ListSection.StandardGrid) {
            adapter.submitList(model.list)
            // The title is not bound here. Only the list and the qaJson index, which is the layout
            // position minus one, change on each bind.
            binding.root.contentDescription = qaJson(index = layoutPosition - 1)
        }
    }
}

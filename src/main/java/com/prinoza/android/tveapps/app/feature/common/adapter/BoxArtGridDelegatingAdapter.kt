/*
 * Shows a BoxArtGrid section as one list row that holds a fixed-height vertical grid of cards.
 * createViewHolder inflates the swimlane layout, sets its height, hides its title and passes the
 * inherited delegates to BoxArtGridViewHolder. That holder's init attaches its own adapter to the
 * grid and sets the column count, spacing and top alignment. On each bind, the section's list is
 * submitted to that inner adapter. BoxArtGridDiffer gives every grid the same identity, so the
 * outer list sees any two grids as one item and rebinds only when the models differ.
 */
package com.prinoza.android.tveapps.app.feature.common.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.VerticalGridView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.component.delegatinglist.adapter.GridDelegatingViewHolder
import com.prinoza.android.tveapps.app.component.recyclerview.VerticalSpaceDividerItemDecoration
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

class BoxArtGridDelegatingAdapter :
    NestedDelegatingAdapter<ListSection.BoxArtGrid, BoxArtGridDelegatingAdapter.BoxArtGridViewHolder>() {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val binding = ListItemVerticalSwimlaneBinding.inflate(
            parent.layoutInflater,
            parent,
            false,
        )
        // The row takes a fixed height from grid_height instead of the inflated layout's own
        // value.
        val height = parent.getDimensionPixelSize(R.dimen.grid_height)
        binding.root.apply {
            updateLayoutParams { this.height = height }
            titleGone = true
        }

        return BoxArtGridViewHolder(binding, delegates)
    }

    override fun bindViewHolder(model: ListSection.BoxArtGrid, viewHolder: BoxArtGridViewHolder) {
        viewHolder.bind(model)
    }

    object BoxArtGridDiffer : DelegatingItemDiffer<ListSection.BoxArtGrid> {
        override fun id(model: ListSection.BoxArtGrid): Any {
            // Returning the object itself makes the id a constant, so any two BoxArtGrid models
            // count as the same item and only content decides a rebind.
            return BoxArtGridDiffer
        }

        override fun content(model: ListSection.BoxArtGrid): Any {
            // The whole model is the content, so any change that makes equals false triggers a
            // rebind.
            return model
        }
    }

    override fun getDiffer(): BoxArtGridDiffer {
        return BoxArtGridDiffer
    }

    override fun isModelAppropriate(model: Any): Boolean {
        return model is ListSection.BoxArtGrid
    }

    inner class BoxArtGridViewHolder(
        private val binding: ListItemVerticalSwimlaneBinding,
        delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>,
    ) : GridDelegatingViewHolder(binding.root, delegates) {
        // Read once from resources when the holder is created
        private var numOfColumns = 0

        override fun getGridView(): VerticalGridView {
            return binding.swimlane.gridView
        }

        override fun getNumOfColumns(): Int {
            return numOfColumns
        }

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so this block
         * runs after the numOfColumns initializer above; moved above that field, its value would
         * be reset to 0.
         */
        init {
            getGridView().run {
                numOfColumns = getInteger(R.integer.num_columns_box_art_grid)
                adapter = this@BoxArtGridViewHolder.adapter
                setNumColumns(numOfColumns)
                addItemDecoration(
                    VerticalSpaceDividerItemDecoration(
                        resources.getDimensionPixelSize(
                            R.dimen.box_art_grid_vertical_spacing,
                        ),
                    ),
                )
                this.alignToFixedPositionFromTop(
                    binding.root.resources.getDimensionPixelSize(
                        R.dimen.box_art_grid_top_space,
                    ),
                )
            }
        }

        fun bind(model: ListSection.BoxArtGrid) {
            adapter.submitList(model.list)
            // The QA description index is the layout position minus one, so a holder at position 3
            // gets index 2.
            binding.root.contentDescription = qaJson(index = layoutPosition - 1)
        }

        /**
         * Jumps straight to the position without animation, unlike the row holder's smooth scroll.
         */
        override fun scrollToPosition(position: Int) {
            getGridView().scrollToPosition(position)
        }
    }
}

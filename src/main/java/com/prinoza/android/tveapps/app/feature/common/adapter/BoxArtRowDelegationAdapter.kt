/*
 * Shows a BoxArtSwimlane section as a titled horizontal row of cards. createViewHolder inflates
 * the horizontal swimlane layout and passes the inherited delegates to BoxArtCardViewHolder, which
 * attaches its own adapter to the row in init. bind sets the header to the section title and
 * submits the section's list to that adapter. BoxArtSwimlineDiffer matches rows by title and
 * compares only their lists.
 */
package com.prinoza.android.tveapps.app.feature.common.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import com.prinoza.android.tveapps.app.component.delegatinglist.adapter.GridDelegatingViewHolder
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.NestedDelegatingAdapter
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.core.domain.mapper.qaJson
import com.prinoza.android.tveapps.databinding.ListItemHorizontalSwimlaneBinding

class BoxArtRowDelegationAdapter :
    NestedDelegatingAdapter<ListSection.BoxArtSwimlane, BoxArtRowDelegationAdapter.BoxArtCardViewHolder>() {
    object BoxArtSwimlineDiffer : DelegatingItemDiffer<ListSection.BoxArtSwimlane> {
        override fun id(model: ListSection.BoxArtSwimlane): Any {
            return model.title
        }
        override fun content(model: ListSection.BoxArtSwimlane): Any {
            // Only the list is compared, so a swimlane whose other fields change while its title
            // and list stay equal is not rebound.
            return model.list
        }
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val binding = ListItemHorizontalSwimlaneBinding.inflate(
            parent.layoutInflater,
            parent,
            false,
        )
        return BoxArtCardViewHolder(binding, delegates)
    }

    override fun bindViewHolder(
        model: ListSection.BoxArtSwimlane,
        viewHolder: BoxArtCardViewHolder,
    ) {
        viewHolder.bind(model)
    }

    override fun getDiffer(): DelegatingItemDiffer<ListSection.BoxArtSwimlane> {
        return BoxArtSwimlineDiffer
    }

    override fun isModelAppropriate(model: Any): Boolean {
        return model is ListSection.BoxArtSwimlane
    }

    class BoxArtCardViewHolder(
        val binding: ListItemHorizontalSwimlaneBinding,
        delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>,
    ) : GridDelegatingViewHolder(binding.root, delegates) {
        override fun getGridView(): HorizontalGridView {
            return binding.swimlane.gridView
        }

        override fun getNumOfColumns(): Int {
            // Returns 0 whatever the list length; the row never sets a column count on its grid.
            return 0
        }

        init {
            with(getGridView()) {
                // The row scrolls only as far as needed to bring the focused card into view, not
                // to a fixed alignment point.
                focusScrollStrategy = HorizontalGridView.FOCUS_SCROLL_ITEM
                adapter = this@BoxArtCardViewHolder.adapter
            }
        }

        fun bind(model: ListSection.BoxArtSwimlane) {
            binding.swimlane.setHeaderText(model.title)
            adapter.submitList(model.list)
            // The index follows the same position-minus-one rule as the box art grid, so a row at
            // layout position 1 gets index 0.
            binding.root.contentDescription = qaJson(index = layoutPosition - 1)
        }

        override fun scrollToPosition(position: Int) {
            // Animates the scroll, unlike the grid holder's immediate jump.
            getGridView().smoothScrollToPosition(position)
        }
    }
}

/*
 * Shows each titled swimlane as a row in a nested list, and each row holds its own horizontal
 * grid. The row's view holder gets the delegates from this outer adapter, so its inner grid
 * renders items with the same delegate set. Binding sets the row height from the item count, then
 * the header, then either a subtitle or a sponsor logo. It then submits the items to the inner
 * adapter and writes a QA content description from the row's position. The differ treats rows with
 * the same title as the same row and compares only their item lists.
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

class StandardRowDelegatingAdapter : NestedDelegatingAdapter<
        ListSection.StandardSwimlane,
        StandardRowDelegatingAdapter.StandardRowCardViewHolder
        >() {

    override fun isModelAppropriate(model: Any): Boolean {
        return model is ListSection.StandardSwimlane

    }

    override fun getDiffer(): DelegatingItemDiffer<ListSection.StandardSwimlane> =
        StandardSwimlineDiffer

    object StandardSwimlineDiffer : DelegatingItemDiffer<ListSection.StandardSwimlane> {
        /**
         * Two swimlanes with equal titles count as one item, even if their contents differ.
         */
        override fun id(model: ListSection.StandardSwimlane): Any = model.title

        /**
         * Only the item list is compared, so a row whose list is unchanged is not seen as changed,
         * even if its subtitle or logo differs.
         */
        override fun content(model: ListSection.StandardSwimlane): Any = model.list
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val binding = ListItemHorizontalSwimlaneBinding.inflate(parent.layoutInflater, parent, false)
        return StandardRowCardViewHolder(binding, delegates)
    }

    override fun bindViewHolder(
        model: ListSection.StandardSwimlane,
        viewHolder: StandardRowCardViewHolder
    ) {
        viewHolder.bind(model)
    }

    class StandardRowCardViewHolder(
        val binding: ListItemHorizontalSwimlaneBinding,
        delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>
    ) : GridDelegatingViewHolder(binding.root, delegates) {

        override fun getNumOfColumns(): Int = 0

        init {
            // With this strategy, Leanback scrolls the grid to align each newly focused item.
            getGridView().focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM
            // The inner adapter is attached once, when the holder is created; each bind only
            // submits a new list to it.
            getGridView().adapter = adapter
        }

        override fun getGridView(): HorizontalGridView
            = binding.swimlane.gridView

        override fun scrollToPosition(position: Int) {
            getGridView().smoothScrollToPosition(position)
        }

        fun bind(model: ListSection.StandardSwimlane) {

            with(binding.swimlane) {
                // The height depends on model.size and is set before the items arrive, so the row
                // has its final height when they are laid out.
                gridView.setRowHeight(getSwimlineHeight(model.size))

                setHeaderText(model.title)
                // A non-empty logo takes priority: the subtitle is shown only when logo is null or
                // empty.
                if (model.logo.isNullOrEmpty()) {
                    setSubtitlesText(model.subtitle)
                } else {
                    setSponsorLabelAndLogo(model.logo)
                }
            }

            adapter.submitList(model.list)


            // The QA index is one less than the layout position, so the row at position 1 gets
            // index 0.
            binding.root.contentDescription = qaJson(index = layoutPosition - 1)
        }
    }

}

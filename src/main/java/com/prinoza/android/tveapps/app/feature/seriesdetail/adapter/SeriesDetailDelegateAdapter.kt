/*
 * Shows a SeriesDetailComponent as a row in a delegating list and fades it with the list's
 * selection. createViewHolder builds the component, gives it the shared click listener and, when
 * the parent is a VerticalGridView, registers a selection listener that drives the row's alpha.
 * bindViewHolder passes the model's series data to the component. Differ gives every model the
 * same id, so the list sees at most one detail item and only diffs its series content.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail.adapter

import android.view.ViewGroup
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.component.series.SeriesDetailComponent
import com.prinoza.android.tveapps.app.feature.seriesdetail.model.SeriesSection
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getLong

class SeriesDetailDelegateAdapter(private val clickListener: SeriesDetailComponent.ClickListener) : DelegatingAdapter<SeriesSection.SeriesDetail, SeriesDetailDelegateAdapter.ViewHolder> {
    override fun isModelAppropriate(model: Any): Boolean {
        return model is SeriesSection.SeriesDetail
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val detailView = SeriesDetailComponent(parent.context)
        // Width fills the parent and height wraps the component's content.
        detailView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        detailView.isFocusable =true
        detailView.clickListener = clickListener
        val viewHolder = ViewHolder(detailView)
        // Fade the detail view in while it is the selected row and out otherwise
        (parent as? VerticalGridView)?.addOnChildViewHolderSelectedListener(
            object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(recycler: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                    super.onChildViewHolderSelected(recycler, child, position, subposition)
                    child?.let {
                        // Each createViewHolder call adds its own listener to the grid, and each
                        // listener changes only the alpha of the holder created with it.
                        val focused = it == viewHolder
                        val targetAlpha = if (focused) 1.0F else 0.0F
                        // Fading in runs for the medium duration after the short delay, while
                        // fading out is immediate because both values are 0.
                        val duration = if (focused) parent.getLong(R.integer.animation_medium) else 0L
                        val startDelay = if (focused) parent.getLong(R.integer.animation_short) else 0L
                        // When alpha already equals the target, a running animation toward the
                        // other value is cancelled and no new one starts, so the row stays at the
                        // target.
                        if (viewHolder.itemView.alpha == targetAlpha) {
                            viewHolder.itemView.animate().cancel()
                            return
                        }
                        viewHolder.itemView.animate().alpha(targetAlpha)
                            .setDuration(duration)
                            .setStartDelay(startDelay)
                            .start()
                    }
                }
            }
        )
        return viewHolder
    }

    override fun bindViewHolder(model: SeriesSection.SeriesDetail, viewHolder: ViewHolder) {
        viewHolder.bind(model.series)
    }

    override fun getDiffer(): DelegatingItemDiffer<SeriesSection.SeriesDetail> {
        return Differ
    }

    object Differ : DelegatingItemDiffer<SeriesSection.SeriesDetail> {
        /**
         * The id is the Differ object itself, the same for every model, so any two detail models
         * count as the same item.
         */
        override fun id(model: SeriesSection.SeriesDetail) = Differ
        override fun content(model: SeriesSection.SeriesDetail) = model.series
    }


    class ViewHolder(private val detailView: SeriesDetailComponent) : DelegatingViewHolder(detailView) {
        fun bind(data: SeriesDetailComponent.Data) {
            detailView.data = data
        }
    }
}

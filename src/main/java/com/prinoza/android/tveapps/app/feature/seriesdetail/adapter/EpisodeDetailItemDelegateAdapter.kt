/*
 * Shows episode details as list rows, each an EpisodeDetailComponent bound to one
 * EpisodeDetailComponent.Data. The adapter registers itself as every component's click listener.
 * Play, info and auth clicks from any row pass through its ClickListener overrides to the three
 * constructor lambdas. The differ keys rows by asset id and compares the whole model to detect
 * content changes.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail.adapter

import android.view.ViewGroup
import com.prinoza.android.tveapps.app.component.series.EpisodeDetailComponent
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

open class EpisodeDetailItemDelegateAdapter(
    private val playClickListener: (MetaInfo, Boolean) -> Unit,
    private val authClickListener: (MetaInfo) -> Unit,
    private val infoClickListener: (MetaInfo) -> Unit
) : DelegatingAdapter<EpisodeDetailComponent.Data, EpisodeDetailItemDelegateAdapter.ViewHolder>,
    EpisodeDetailComponent.ClickListener {
    class ViewHolder(private val detailComponent: EpisodeDetailComponent) :
        DelegatingViewHolder(detailComponent) {
        fun bind(item: EpisodeDetailComponent.Data) {
            detailComponent.data = item
        }
    }

    /**
     * Two models with the same assetId count as the same row. Any other difference between the
     * models, as judged by their equality, causes that row to be rebound.
     */
    object Differ : DelegatingItemDiffer<EpisodeDetailComponent.Data> {
        override fun id(model: EpisodeDetailComponent.Data): Any? {
            return model.metaInfo.assetId
        }

        override fun content(model: EpisodeDetailComponent.Data): Any? {
            return model
        }
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val detailComponent = EpisodeDetailComponent(parent.context)
        detailComponent.isFocusable = true
        // All components share this adapter as their listener. The callbacks therefore identify an
        // episode only through the MetaInfo the component passes in, never through the view
        // holder.
        detailComponent.clickListener = this
        return ViewHolder(detailComponent)
    }

    override fun bindViewHolder(model: EpisodeDetailComponent.Data, viewHolder: ViewHolder) {
        viewHolder.bind(model)
    }

    override fun getDiffer(): DelegatingItemDiffer<EpisodeDetailComponent.Data> {
        return Differ
    }

    override fun isModelAppropriate(model: Any): Boolean {
        return model is EpisodeDetailComponent.Data
    }

    /**
     * The fromBeginning flag reaches the play lambda unchanged.
     */
    override fun onPlayClick(metaInfo: MetaInfo, fromBeginning: Boolean) {
        playClickListener.invoke(metaInfo, fromBeginning)
    }

    override fun onInfoClick(metaInfo: MetaInfo) {
        infoClickListener.invoke(metaInfo)
    }

    override fun onAuthClick(metaInfo: MetaInfo) {
        authClickListener.invoke(metaInfo)
    }
}

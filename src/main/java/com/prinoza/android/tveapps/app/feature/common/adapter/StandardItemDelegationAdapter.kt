/*
 * Turns standard card models into clickable list cells. createViewHolder inflates the card layout
 * and can override its width or height. bindViewHolder hands each model to the view holder. The
 * holder stores that model so its click listener, set once at creation, reports whichever model is
 * currently bound. The differ matches items by metaInfo.uniqueId and compares whole models to
 * detect content changes.
 */
package com.prinoza.android.tveapps.app.feature.common.adapter

import android.view.ViewGroup
import com.prinoza.android.tveapps.app.component.card.CardData
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ListItemStandardCardBinding

class StandardItemDelegationAdapter(
    private val cardWidth: Int? = null,
    private val cardHeight: Int? = null,
    private val onItemClick: (model: CardData.StandardCardData) -> Unit
) : DelegatingAdapter<CardData.StandardCardData, StandardItemDelegationAdapter.StandardItemViewHolder> {

    override fun bindViewHolder(
        model: CardData.StandardCardData,
        viewHolder: StandardItemViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val binding = ListItemStandardCardBinding.inflate(parent.layoutInflater, parent, false)
        // The layout params are changed and then reassigned so the view lays out again with the
        // new size; a null dimension keeps the value from the inflated layout.
        cardWidth?.let {
            binding.card.layoutParams =
                binding.card.layoutParams.also { params -> params.width = it }

        }
        cardHeight?.let {
            binding.card.layoutParams =
                binding.card.layoutParams.also { params -> params.height = it }
        }
        return StandardItemViewHolder(binding, onItemClick)
    }

    override fun isModelAppropriate(model: Any): Boolean = model is CardData.StandardCardData

    override fun getDiffer(): DelegatingItemDiffer<CardData.StandardCardData> =
        StandardCardDataDiffer

    inner class StandardItemViewHolder(
        val binding: ListItemStandardCardBinding,
        onItemClick: (model: CardData.StandardCardData) -> Unit
    ) : DelegatingViewHolder(binding.root) {

        /**
         * bind sets this field and the click listener reads it, so a holder has to be bound before
         * its root view takes a click.
         */
        private lateinit var model: CardData.StandardCardData

        init {
            // The listener is registered only once per holder, but it reads model when the click
            // happens, so a recycled holder reports its latest bound item.
            binding.root.setOnClickListener {
                onItemClick(model)
            }
        }

        fun bind(model: CardData.StandardCardData) {
            this.model = model
            binding.card.setData(model)
        }
    }

    object StandardCardDataDiffer : DelegatingItemDiffer<CardData.StandardCardData> {
        /**
         * Items with the same uniqueId count as the same entry, so the list animates moves and
         * updates instead of removing and re-adding them.
         */
        override fun id(model: CardData.StandardCardData): Any = model.metaInfo.uniqueId

        /**
         * The whole model is the content key, so any change the model's equality sees makes the
         * cell rebind.
         */
        override fun content(model: CardData.StandardCardData): Any = model
    }
}

/*
 * Shows continue-watching cards in a delegating list and reports a click on a card with that
 * card's data. createViewHolder inflates a card layout, bindViewHolder stores the model in the
 * holder and fills the card, and the click listener set in init reads whichever model was bound
 * last. ContinueWatchingCardDataDiffer matches items by slot1 and compares their content as whole
 * models.
 */
package com.prinoza.android.tveapps.app.feature.common.adapter

import android.view.ViewGroup
import com.prinoza.android.tveapps.app.component.card.ContinueWatchingCard
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ListItemContinueWatchingBinding

class ContinueWatchingItemDelegationAdapter(
    private val onItemClick: (data: ContinueWatchingCard.Data) -> Unit
) : DelegatingAdapter<ContinueWatchingCard.Data, ContinueWatchingItemDelegationAdapter.ContinueWatchingItemViewHolder> {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        return ContinueWatchingItemViewHolder(
            onItemClick,
            ListItemContinueWatchingBinding.inflate(parent.layoutInflater, parent, false)
        )
    }

    override fun bindViewHolder(
        model: ContinueWatchingCard.Data,
        viewHolder: ContinueWatchingItemViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun getDiffer(): DelegatingItemDiffer<ContinueWatchingCard.Data> {
        return ContinueWatchingCardDataDiffer
    }

    override fun isModelAppropriate(model: Any): Boolean {
        return model is ContinueWatchingCard.Data
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    inner class ContinueWatchingItemViewHolder(
        private val onItemClick: (data: ContinueWatchingCard.Data) -> Unit,
        val binding: ListItemContinueWatchingBinding
    ) : DelegatingViewHolder(binding.root) {

        /**
         * bind must run before any click, because reading an unset lateinit property throws.
         */
        private lateinit var model: ContinueWatchingCard.Data

        init {
            // The listener is attached only once per holder. It reads the model field when a click
            // happens, so a rebound holder reports its newest card.
            binding.root.setOnClickListener {
                onItemClick(model)
            }
        }

        fun bind(model: ContinueWatchingCard.Data) {
            this.model = model
            binding.card.setData(model)
        }
    }

    /**
     * Two items with the same slot1 count as the same card, and any other field change is reported
     * as a content change.
     */
    object ContinueWatchingCardDataDiffer : DelegatingItemDiffer<ContinueWatchingCard.Data> {
        override fun id(model: ContinueWatchingCard.Data): Any {
            return model.slot1
        }

        override fun content(model: ContinueWatchingCard.Data): Any = model
    }
}

/*
 * Draws a single box art card and reports clicks on it. The adapter inflates the card layout and
 * passes its click callback into each BoxArtItemViewHolder. bind stores the model and hands it to
 * the card view. The click listener set in init sends back whichever model was bound last, so one
 * listener serves every rebind of the holder.
 */
package com.prinoza.android.tveapps.app.feature.common.adapter

import android.view.ViewGroup
import com.prinoza.android.tveapps.app.component.card.CardData
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ListItemBoxArtCardBinding

class BoxArtItemDelegatingAdapter(
    private val onItemClick: (data: CardData.BoxArtCardData) -> Unit,
) : DelegatingAdapter<CardData.BoxArtCardData, BoxArtItemDelegatingAdapter.BoxArtItemViewHolder> {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        return BoxArtItemViewHolder(
            ListItemBoxArtCardBinding.inflate(parent.layoutInflater, parent, false),
            onItemClick,
        )
    }

    override fun bindViewHolder(
        model: CardData.BoxArtCardData,
        viewHolder: BoxArtItemViewHolder,
    ) {
        viewHolder.bind(model)
    }

    object BoxArtItemDiffer : DelegatingItemDiffer<CardData.BoxArtCardData> {
        override fun id(model: CardData.BoxArtCardData): Any {
            // Cards are matched by title alone, so two cards with the same title count as one item
            // to the differ.
            return model.title
        }

        override fun content(model: CardData.BoxArtCardData): Any {
            return model
        }
    }

    override fun getDiffer(): BoxArtItemDiffer {
        return BoxArtItemDiffer
    }

    override fun isModelAppropriate(model: Any): Boolean {
        return model is CardData.BoxArtCardData
    }

    inner class BoxArtItemViewHolder(
        private val binding: ListItemBoxArtCardBinding,
        private val onItemClick: (data: CardData.BoxArtCardData) -> Unit,
    ) : DelegatingViewHolder(binding.root) {
        /**
         * bind must run before any click reaches the listener, because reading this lateinit field
         * before it is set throws.
         */
        private lateinit var model: CardData.BoxArtCardData
        init {
            binding.root.setOnClickListener {
                onItemClick.invoke(model)
            }
        }
        fun bind(model: CardData.BoxArtCardData) {
            this.model = model
            binding.root.setData(model)
        }
    }
}

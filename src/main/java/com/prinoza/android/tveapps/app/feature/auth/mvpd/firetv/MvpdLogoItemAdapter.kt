/*
 * Shows provider logos in a RecyclerView list: one logo row is inflated per item, each row is
 * bound to an item's image and name, and row clicks go to the callback given at construction. When
 * a new list is submitted, the change is computed with Differ.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.app.feature.auth.mvpd.model.MVPDItem
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.databinding.ListItemMvpdLogoBinding

class MvpdLogoItemAdapter constructor(
    private val onItemClick: (model: MVPDItem) -> Unit
) : ListAdapter<MVPDItem, MvpdLogoItemAdapter.MVPDLogoItemViewHolder>(
    Differ
) {

    /**
     * Each holder gets the adapter's click callback once, when it is created; later binds only
     * change which item a click reports.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MVPDLogoItemViewHolder {
        return MVPDLogoItemViewHolder(
            ListItemMvpdLogoBinding.inflate(parent.layoutInflater, parent, false),
            onItemClick
        )
    }

    override fun onBindViewHolder(holder: MVPDLogoItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class MVPDLogoItemViewHolder(val binding: ListItemMvpdLogoBinding, onItemClick: (model: MVPDItem) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind and read by the click listener, so bind must run before the row can be
         * clicked; a recycled holder reports whichever item it was last bound to.
         */
        private lateinit var model : MVPDItem

        init {
            binding.root.setOnClickListener {
                onItemClick(this.model)
            }
        }

        fun bind(model: MVPDItem) {
            this.model = model
            with(binding) {
                ivLogo.loadImage(model.logoUrl)
                // The provider name becomes the row's spoken description, since only the logo
                // image is shown.
                root.contentDescription = model.name
            }
        }
    }

    /**
     * Two entries count as the same item only when they are equal as a whole, while their contents
     * count as unchanged whenever the ids match.
     */
    object Differ : DiffUtil.ItemCallback<MVPDItem>() {

        override fun areItemsTheSame(oldItem: MVPDItem, newItem: MVPDItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MVPDItem, newItem: MVPDItem): Boolean {
            return oldItem.id == newItem.id
        }
    }
}

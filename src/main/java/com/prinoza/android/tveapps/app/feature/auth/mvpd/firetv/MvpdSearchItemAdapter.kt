/*
 * Lists providers by name in a RecyclerView: one text row is inflated per item, and row clicks go
 * to the callback given at construction. It follows the logo adapter's flow and diff rules, but
 * binds text instead of an image.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.app.feature.auth.mvpd.model.MVPDItem
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ListItemMvpdSearchBinding

class MvpdSearchItemAdapter constructor(
    private val onItemClick: (model: MVPDItem) -> Unit
) : ListAdapter<MVPDItem, MvpdSearchItemAdapter.MVPDSearchItemViewHolder>(
    Differ
) {

    /**
     * Each holder keeps the click callback from creation; binding only changes which item a click
     * reports.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MVPDSearchItemViewHolder {
        return MVPDSearchItemViewHolder(
            ListItemMvpdSearchBinding.inflate(parent.layoutInflater, parent, false),
            onItemClick
        )
    }

    override fun onBindViewHolder(holder: MVPDSearchItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class MVPDSearchItemViewHolder(val binding: ListItemMvpdSearchBinding, onItemClick: (model: MVPDItem) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Must be set by bind before a click arrives, since the listener reads it; a recycled
         * holder reports whichever item was bound last.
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
                // Only the name is shown; this row loads no logo.
                tvProvider.text = model.name
            }
        }
    }

    /**
     * Two entries count as the same item only when they are equal as a whole; their contents count
     * as unchanged when the ids match.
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

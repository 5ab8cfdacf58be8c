/*
 * Renders settings entries as focusable text rows in a delegating list, keeping one row
 * highlighted at a time. While binding, it highlights either the row whose model equals
 * initSelectItem (once, then cleared) or, when there is no preset and nothing highlighted yet, the
 * first row bound. After that, focus changes move the highlight. handleFocusedItem is the one
 * place that swaps the selected state and the bold or regular style between the old and new row,
 * and then reports the item through onItemSelected. Only Support items get a click listener, which
 * calls onItemClicked.
 */
package com.prinoza.android.tveapps.app.feature.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getColorStateList
import com.prinoza.android.tveapps.base.utils.extentions.getString
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ListItemSettingBinding

class SettingsAdapter(
    private val onItemSelected: (SettingItem) -> Unit,
    private val onItemClicked: () -> Unit,
) : DelegatingAdapter<SettingItem, SettingsAdapter.SettingItemViewHolder> {

    /**
     * Set this before items bind to choose the row that starts highlighted; it is reset to null
     * once that row binds.
     */
    var initSelectItem: SettingItem? = null
    /**
     * This is the row view last highlighted; the focus listener compares against it by reference.
     */
    private var lastSelected: TextView? = null

    override fun createViewHolder(parent: ViewGroup): SettingItemViewHolder {
        val binding = ListItemSettingBinding.inflate(parent.layoutInflater, parent, false)
        return SettingItemViewHolder(binding)
    }

    override fun bindViewHolder(model: SettingItem, viewHolder: SettingItemViewHolder) {
        viewHolder.bind(model)
        when {
            // The model is matched by equality, and clearing the preset afterwards stops later
            // binds from re-highlighting it.
            initSelectItem == model -> {
                handleFocusedItem(viewHolder.binding.root, model)
                initSelectItem = null
            }
            // For example, with no preset, the first row bound gets highlighted, and later binds
            // skip this branch because lastSelected is now set.
            initSelectItem == null && lastSelected == null -> handleFocusedItem(viewHolder.binding.root, model)
            else -> Unit
        }
        viewHolder.binding.root.setOnFocusChangeListener { view, isFocused ->
            if (view == lastSelected) return@setOnFocusChangeListener
            if (isFocused) {
                // The cast holds because the binding root is the TextView whose text bind() sets.
                handleFocusedItem(view as TextView, model)
            }
        }
    }

    private fun handleFocusedItem(view: TextView, item: SettingItem) {
        // The old row is deselected and restyled before lastSelected moves to the new view, and
        // the callback runs last, after the UI state is updated.
        lastSelected?.isSelected = false
        view.isSelected = true
        handleTextStyle(view, true)
        lastSelected?.let { handleTextStyle(it, false) }
        lastSelected = view
        onItemSelected(item)
    }

    private fun handleTextStyle(view: TextView, isFocus: Boolean) {
        TextViewCompat.setTextAppearance(view, if (isFocus) R.style.B3_Bold else R.style.B3_Regular)
        // The selector color is applied again after the text appearance changes, so the row keeps
        // its state-based color.
        view.setTextColor(view.getColorStateList(R.color.selector_setting_text))
    }

    override fun getDiffer(): SettingItemDiffer
        = SettingItemDiffer

    override fun isModelAppropriate(model: Any): Boolean = model is SettingItem

    inner class SettingItemViewHolder(
        val binding: ListItemSettingBinding
    ) : DelegatingViewHolder(binding.root) {
        fun bind(model: SettingItem) = with(binding) {
            root.text = root.getString(model.titleRes)

            // Only Support rows get a click action; other rows react through focus alone.
            if (model is SettingItem.Support) {
                root.setOnClickListener { onItemClicked() }
            }
        }
    }

    object SettingItemDiffer : DelegatingItemDiffer<SettingItem> {
        /**
         * Items are identified by title resource, so two items sharing a titleRes count as the
         * same row.
         */
        override fun id(model: SettingItem): Any = model.titleRes
        /**
         * The content comparison uses the whole model, so any change in its equality triggers a
         * rebind.
         */
        override fun content(model: SettingItem): Any = model
    }
}

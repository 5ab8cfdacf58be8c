/*
 * A vertical filter entry with a title and a subtitle. XML attributes choose the title background
 * and whether the subtitle can appear, selection switches the title between bold and regular text
 * appearance, and focus shows or hides the subtitle.
 */
package com.prinoza.android.tveapps.app.component.series

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ViewFilterItemBinding

class FilterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attrs, def) {

    private val binding = ViewFilterItemBinding.inflate(layoutInflater, this)
    var hasSubtitle = true
    private var subtitleGone = false

    init {
        orientation = VERTICAL

        // Attributes are read by index, so 0 (hasSubtitle), 1 (subtitleGone) and 2 (selected
        // background) must match the declaration order in R.styleable.FilterItemView.
        val array = context.obtainStyledAttributes(attrs, R.styleable.FilterItemView)
        binding.tvTitle.setBackgroundResource(
            if (array.getBoolean(2, false))
                R.drawable.bg_selected_filter else R.drawable.bg_filter
        )
        hasSubtitle = array.getBoolean(0, true)
        subtitleGone = array.getBoolean(1, subtitleGone)

        if (subtitleGone) {
            binding.tvSubTitle.visibility = View.GONE
        }
        array.recycle()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        TextViewCompat.setTextAppearance(
            binding.tvTitle,
            if (selected) R.style.FilterItem_TextAppearance_Bold else R.style.FilterItem_TextAppearance_Regular
        )
    }

    /**
     * subtitleGone takes precedence over hasSubtitle. If hasSubtitle is false, the subtitle's
     * visibility is left untouched.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (subtitleGone) return
        if (hasSubtitle) {
            // INVISIBLE rather than GONE keeps the subtitle's space, so the item's height stays
            // the same as focus moves.
            binding.tvSubTitle.visibility = if (gainFocus) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Omitting subTitle clears any earlier subtitle text.
     */
    fun setData(title: String, subTitle: String = "") {
        binding.tvTitle.text = title
        binding.tvSubTitle.text = subTitle
    }
}

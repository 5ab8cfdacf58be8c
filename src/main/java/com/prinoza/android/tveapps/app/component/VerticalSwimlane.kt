/*
 * Vertical LinearLayout that inflates a title above a leanback vertical grid and exposes the grid
 * to callers. The title can be hidden from XML through a styled attribute or at runtime via
 * titleGone, and header text doubles as the grid's accessibility description.
 */
package com.prinoza.android.tveapps.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.leanback.widget.VerticalGridView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.databinding.SwimlaneVerticalBinding

class VerticalSwimlane
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SwimlaneVerticalBinding = SwimlaneVerticalBinding.inflate(LayoutInflater.from(context), this)
    val gridView: VerticalGridView = binding.vgvLane
    // Reads and writes the title's visibility directly with no backing field; setting false makes
    // the title visible again.
    var titleGone: Boolean
        get() = binding.tvTitle.visibility == View.GONE
        set(value) {
            binding.tvTitle.isGone = value
        }

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        context.obtainStyledAttributes(attrs, R.styleable.VerticalSwimlane).apply {
            // The default is the title's visibility as inflated, so leaving out the attribute
            // keeps the layout's own state.
            binding.tvTitle.isGone = getBoolean(0, titleGone)
            recycle()
        }
    }

    fun setHeaderText(title: CharSequence?) {

        binding.tvTitle.text = title

        if (title.isNullOrBlank()) {
            gridView.contentDescription = null
        } else {
            gridView.contentDescription = resources.getString(R.string.cd_swimlane_placeholder, title)
        }
    }

}

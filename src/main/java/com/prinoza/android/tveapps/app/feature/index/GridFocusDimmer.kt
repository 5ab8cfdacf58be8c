/*
 * Handles focus changes in the index grid by pinning the focused row at a fixed top offset. It
 * then fades the preview pager to a dim level chosen by the focused position and column, and
 * animates the fade only when the alpha actually changes.
 */
package com.prinoza.android.tveapps.app.feature.index

import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.utils.extentions.alignToFixedPositionFromTop
import com.prinoza.android.tveapps.base.utils.extentions.getDimension
import com.prinoza.android.tveapps.base.utils.extentions.getFloatValue

class GridFocusDimmer(
    private val gridView: VerticalGridView,
    private val featureItemPosition: Int,
    private val fragment: IndexFragment,
    private val secondPosition: Int
) : (Int, Int, Int) -> Unit {
    override fun invoke(position: Int, row: Int, column: Int) {
        gridView.alignToFixedPositionFromTop(
            when (position) {
                // Position 0 aligns flush with the top, while every other position keeps the
                // section focus top space above it.
                0 -> 0
                else -> gridView.getDimension(R.dimen.index_section_focus_top_space).toInt()
            }
        )

        // Preview dimming depends on which section currently holds focus
        val alpha = when {
            position == featureItemPosition -> fragment.getFloatValue(R.integer.index_feature_focused_dim)
            // The second position is dimmed only partially when column 0 holds focus, and its
            // other columns get the full dim.
            position == secondPosition && column == 0 -> fragment.getFloatValue(R.integer.index_feature_partially_dim)
            else -> fragment.getFloatValue(R.integer.index_feature_full_dim)
        }
        if (fragment.binding.vpPreview.alpha != alpha) {
            fragment.binding.vpPreview.animate()
                .alpha(alpha)
                .setDuration(gridView.resources.getInteger(R.integer.animation_short).toLong())
                .start()
        }
    }
}

private fun Fragment.getFloatValue(resId: Int): Float = requireContext().getFloatValue(resId)

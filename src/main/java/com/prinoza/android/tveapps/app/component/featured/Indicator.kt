/*
 * Row of dots, one per page, in which one dot is marked selected and drawn wider. init() builds
 * the dots, and setCurrent() moves the selection by first restoring the previous dot and then
 * widening the new one.
 */
package com.prinoza.android.tveapps.app.component.featured

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.updateLayoutParams

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.dp
import com.prinoza.android.tveapps.base.utils.extentions.getDrawable

class Indicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        background = getDrawable(R.drawable.bg_indicator)
        setPadding(dp(8), dp(6), dp(8), dp(6))
    }

    /**
     * Last dot widened by setCurrent, or null when that position had no dot.
     */
    private var selected: View? = null

    fun init(count: Int) {
        removeAllViews()

        (0 until count).forEach { _ ->
            val view = View(context)
            // Each dot starts at 6 by 6 dp, with a 2 dp margin on each side.
            view.layoutParams = LayoutParams(view.dp(DEFAULT_DOT_SIZE), view.dp(DEFAULT_DOT_SIZE))
            view.updateLayoutParams<LayoutParams> {
                marginStart = view.dp(2)
                marginEnd = view.dp(2)
            }
            view.background = view.getDrawable(R.drawable.dot_indicator)
            addView(view)
        }
    }

    fun setCurrent(position: Int) {
        selected?.let { changeSelected(it, false) }

        // An out-of-range position yields null, which leaves no dot selected.
        val v: View? = getChildAt(position)
        v?.let { changeSelected(it, true) }
        selected = v
    }

    private fun changeSelected(view: View, selected: Boolean) {
        view.isSelected = selected
        with(view.layoutParams as LayoutParams) {
            // Selecting widens the dot from 6 to 10 dp while its height stays at 6 dp. Reassigning
            // the params makes the view lay out again.
            width = view.dp(if (selected) SELECTED_DOT_WIDTH else DEFAULT_DOT_SIZE)
            view.layoutParams = this
        }
    }

    companion object {
        const val DEFAULT_DOT_SIZE = 6
        const val SELECTED_DOT_WIDTH = 10
    }
}

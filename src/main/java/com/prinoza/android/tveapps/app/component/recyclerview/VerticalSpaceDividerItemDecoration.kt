/*
 * Adds a bottom offset to items of a vertical list, and the last item gets it too.
 */
package com.prinoza.android.tveapps.app.component.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves spaceSize pixels below each item from position firstBorderItemPos on.
 */
class VerticalSpaceDividerItemDecoration(
    private val spaceSize: Int,
    private val firstBorderItemPos: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Removed views report NO_POSITION (-1), which gets no space unless firstBorderItemPos is
        // negative. With firstBorderItemPos 2, items 0 and 1 get none and items 2 onward get
        // spaceSize.
        if (parent.getChildAdapterPosition(view) >= firstBorderItemPos) outRect.bottom = spaceSize
    }
}

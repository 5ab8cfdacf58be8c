package com.prinoza.android.tveapps.app.feature.seriesdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.R

/**
 * Leaves the index vertical divider space below every row of the series detail list but the last.
 */
class SeriesDetailDividerItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = parent.resources.getDimensionPixelSize(R.dimen.index_vertical_divider_space)
        }
    }
}

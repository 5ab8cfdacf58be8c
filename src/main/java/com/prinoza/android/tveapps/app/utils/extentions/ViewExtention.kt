/*
 * Extensions for leanback grids whose rows hold nested grids. alignToFixedPositionFromTop pins the
 * focused item at a fixed pixel offset from the top. addOnPositionChangedListener reports each
 * selection change as three values: the outer row position, the inner position in that row's
 * nested grid, and the row index inside the nested grid, computed by getNestedRow.
 */
package com.prinoza.android.tveapps.app.utils.extentions

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView

import com.prinoza.android.tveapps.app.component.delegatinglist.adapter.GridDelegatingViewHolder

/**
 * Percent-based item and window alignment are switched off so only the absolute offset applies.
 * WINDOW_ALIGN_NO_EDGE keeps that offset even at the first and last items instead of snapping to
 * an edge.
 */
fun BaseGridView.alignToFixedPositionFromTop(offset: Int) {
    itemAlignmentOffset = 0
    itemAlignmentOffsetPercent = BaseGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED
    windowAlignmentOffset = offset
    windowAlignmentOffsetPercent = BaseGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED
    windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
}

fun BaseGridView.addOnPositionChangedListener(onChildViewHolderSelected: (outerPosition: Int, innerPosition: Int, currentRow: Int) -> Unit) {
    // Both listeners share this state through the closure: the selected nested holder, and the
    // outer position the inner listener reports with every event.
    var currentNestedSelectedHolder: GridDelegatingViewHolder? = null
    var outerPosition = 0
    // A single inner listener instance is reused for every nested grid, so it can be removed from
    // the previous holder's grid by identity.
    val nestedItemSelectedListener = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(
            parent: RecyclerView?,
            child: RecyclerView.ViewHolder?,
            position: Int,
            subposition: Int
        ) {
            super.onChildViewHolderSelected(parent, child, position, subposition)
            onChildViewHolderSelected.invoke(
                outerPosition,
                position,
                getNestedRow(currentNestedSelectedHolder, position)
            )
        }
    }
    addOnChildViewHolderSelectedListener(object: OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(
            parent: RecyclerView?,
            child: RecyclerView.ViewHolder?,
            position: Int,
            subposition: Int
        ) {
            super.onChildViewHolderSelected(parent, child, position, subposition)
            // Detaching from the old nested grid before the holder is reassigned stops a row that
            // is no longer selected from reporting inner moves under the new outer position.
            currentNestedSelectedHolder?.apply {
                getGridView().removeOnChildViewHolderSelectedListener(nestedItemSelectedListener)
            }
            outerPosition = position
            currentNestedSelectedHolder = child as? GridDelegatingViewHolder
            // A child that is not a GridDelegatingViewHolder gives inner position 0 and row 0. The
            // callback fires once with the holder's remembered position before the inner listener
            // is attached.
            val innerCurrentPosition = currentNestedSelectedHolder?.currentPosition ?: 0
            onChildViewHolderSelected.invoke(
                outerPosition,
                innerCurrentPosition,
                getNestedRow(currentNestedSelectedHolder, innerCurrentPosition)
            )
            currentNestedSelectedHolder?.apply {
                getGridView().addOnChildViewHolderSelectedListener(nestedItemSelectedListener)
            }
        }
    })
}

/**
 * Divides the inner position by the column count using integer division, so position 7 in a
 * 3-column grid is row 2. A null holder or a zero column count yields 0, which avoids division by
 * zero.
 */
private fun getNestedRow(currentNestedSelectedHolder: GridDelegatingViewHolder?, innerCurrentPosition: Int): Int {
    val columns = currentNestedSelectedHolder?.getNumOfColumns() ?: 0
    return if (columns > 0) innerCurrentPosition / columns else 0
}

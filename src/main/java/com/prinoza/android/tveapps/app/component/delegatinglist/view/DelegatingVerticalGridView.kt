/*
 * Vertical leanback grid that stores its adapter's state alongside its own and gives accessibility
 * services row counts suited to several columns. On save, the view state is wrapped in a
 * DelegatingSavedState, and a ComposableAdapter's bundle is attached to it. Restore unwraps that
 * same shape, so the two overrides must stay in step.
 */
package com.prinoza.android.tveapps.app.component.delegatinglist.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo

import androidx.leanback.widget.VerticalGridView

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.getString

import kotlin.math.ceil

class DelegatingVerticalGridView : VerticalGridView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Item animations are turned off for every instance built through these constructors.
        itemAnimator = null
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = DelegatingSavedState(super.onSaveInstanceState())
        val adapter = adapter as? ComposableAdapter
        // If saveState returns null, the saved state keeps its own empty bundle.
        adapter?.saveState()?.let {
            superState.bundle = it
        }
        return superState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The view state is restored before the adapter state. A state of any other type goes
        // straight to the superclass.
        if (state is DelegatingSavedState) {
            super.onRestoreInstanceState(state.superState)
            val adapter = adapter as? ComposableAdapter
            adapter?.restoreState(state.bundle)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)

        val collectionInfo = info.collectionInfo
        if (collectionInfo != null) {
            info.collectionInfo = modifyCollectionInfo(collectionInfo)
        }

        info.extras.putString(
            "com.amazon.accessibility.usageHint.remote",
            this.getString(R.string.cd_extra_vertical_navigation)
        )
    }

    private fun modifyCollectionInfo(info: AccessibilityNodeInfo.CollectionInfo): AccessibilityNodeInfo.CollectionInfo {
        val adapter = adapter
        return if (info.columnCount > 1 && adapter != null) {
            // Rows are rounded up so that a partly filled last row counts: 7 items in 3 columns
            // give ceil(2.33) = 3 rows.
            val rowCount = ceil(adapter.itemCount / info.columnCount.toFloat()).toInt()
            AccessibilityNodeInfo.CollectionInfo.obtain(
                rowCount,
                info.columnCount,
                info.isHierarchical,
                info.selectionMode
            )
        } else {
            // With one column, rows equal the item count. Without an adapter, the reported row
            // count is kept.
            AccessibilityNodeInfo.CollectionInfo.obtain(
                adapter?.itemCount ?: info.rowCount,
                info.columnCount,
                info.isHierarchical,
                info.selectionMode
            )
        }
    }
}

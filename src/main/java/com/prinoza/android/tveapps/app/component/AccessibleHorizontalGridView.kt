/*
 * Leanback horizontal grid with item animations off that reports each adapter item as a column to
 * accessibility services and attaches a horizontal-navigation hint for remote users as a node
 * extra.
 */
package com.prinoza.android.tveapps.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.leanback.widget.HorizontalGridView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getString

class AccessibleHorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalGridView(context, attrs, defStyleAttr) {
    init {
        // Item animations are disabled for this grid.
        itemAnimator = null
    }

    /**
     * The superclass fills the node first, and its collection info is then replaced; when it sets
     * none, none is added.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.collectionInfo?.let { collectionInfo ->
            info.collectionInfo = modifyCollectionInfo(collectionInfo)
        }
        info.extras.putString(
            "com.amazon.accessibility.usageHint.remote",
            this.getString(R.string.cd_extra_horizontal_navigation)
        )
    }

    private fun modifyCollectionInfo(info: AccessibilityNodeInfo.CollectionInfo): AccessibilityNodeInfo.CollectionInfo {
        // Keeps rows, hierarchy and selection mode, while columns become the adapter item count
        // (12 items reports 12 columns), falling back to the old count only when no adapter is
        // set.
        return AccessibilityNodeInfo.CollectionInfo.obtain(
            info.rowCount,
            adapter?.itemCount ?: info.columnCount,
            info.isHierarchical,
            info.selectionMode
        )
    }
}

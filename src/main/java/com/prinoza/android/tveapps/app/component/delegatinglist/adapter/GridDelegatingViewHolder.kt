/*
 * Base for nested delegating holders whose content sits in a leanback grid; subclasses supply the
 * grid and its column count, and the tracked position maps directly onto the grid's selection.
 */
package com.prinoza.android.tveapps.app.component.delegatinglist.adapter

import android.os.Parcelable
import android.util.SparseArray
import android.view.View

import androidx.leanback.widget.BaseGridView

import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.NestedDelegatingViewHolder

abstract class GridDelegatingViewHolder(
    view: View,
    delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>
) : NestedDelegatingViewHolder(view, delegates) {

    abstract fun getGridView(): BaseGridView

    abstract fun getNumOfColumns(): Int

    /**
     * Starts as null, and nothing in this class fills or reads it.
     */
    override var instanceState: Parcelable? = null

    /**
     * There is no backing field, so every read and write goes through getGridView(), which must
     * return the grid whenever the position is used.
     */
    override var currentPosition: Int
        get() = getGridView().selectedPosition
        set(value) {
            getGridView().selectedPosition = value
        }
}

/*
 * Exposes the fragment's focusSearch as a function, passing the view and direction through
 * unchanged.
 */
package com.prinoza.android.tveapps.app.feature.index

import android.view.View

class IndexFocusSearch(private val fragment: IndexFragment) : (View, Int) -> View? {
    override fun invoke(view: View, direction: Int): View? {
        return fragment.focusSearch(view, direction)
    }
}

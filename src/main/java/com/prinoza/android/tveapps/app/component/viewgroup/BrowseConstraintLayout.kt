/*
 * Extends ConstraintLayout with optional hooks that let an owner steer focus and keys without
 * subclassing. The hooks are a focus-search interceptor, a fallback key listener for events the
 * children leave unhandled, and a listener consulted when focus enters or moves among descendants.
 * Each hook is null by default, which leaves the standard behaviour.
 */
package com.prinoza.android.tveapps.app.component.viewgroup

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

open class BrowseConstraintLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) : ConstraintLayout(context, attributeSet, def) {

    interface OnChildFocusListener {
        fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean
        fun onRequestChildFocus(child: View?, focused: View?)
    }

    var focusSearchInterceptor: ((focused: View, direction: Int) -> View?)? = null

    var onDispatchKeyListener: View.OnKeyListener? = null

    var onChildFocusListener: OnChildFocusListener? = null

    override fun focusSearch(focused: View?, direction: Int): View? {
        // A non-null view from the interceptor wins; a null result, no interceptor, or a null
        // focused view falls back to the normal search.
        return focused?.let { focusSearchInterceptor?.invoke(it, direction) } ?: super.focusSearch(focused, direction)
    }

    override fun dispatchKeyEvent(ev: KeyEvent): Boolean {
        val handled = super.dispatchKeyEvent(ev)
        // The listener only sees events the default dispatch left unhandled and receives the root
        // view; its return value then becomes the result.
        return onDispatchKeyListener?.takeIf { !handled }?.onKey(rootView, ev.keyCode, ev) ?: handled
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val handled = onChildFocusListener?.onRequestFocusInDescendants(direction, previouslyFocusedRect)
        // Only an explicit true stops here; false or no listener continues to the default
        // descendant focus.
        if (true == handled) return true
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        onChildFocusListener?.onRequestChildFocus(child, focused)
        super.requestChildFocus(child, focused)
    }
}

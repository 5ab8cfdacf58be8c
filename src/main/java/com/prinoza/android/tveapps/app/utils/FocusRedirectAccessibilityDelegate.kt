/*
 * Moves accessibility focus from a host view to a chosen target view.
 */
package com.prinoza.android.tveapps.app.utils

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.view.AccessibilityDelegateCompat

class FocusRedirectAccessibilityDelegate(): AccessibilityDelegateCompat() {
    /**
     * The target is null until setTarget is called, and while it is null the host keeps focus as
     * normal.
     */
    private var target: View? = null

    fun setTarget(view: View) {
        target = view
    }

    // When the host gains accessibility focus, hand it over to the target view instead.
    override fun dispatchPopulateAccessibilityEvent(
        host: View,
        event: AccessibilityEvent,
    ): Boolean {
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            target?.let {
                it.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                // Returning true ends dispatch of the host's focus event once focus has been
                // requested on the target.
                return true
            }
        }
        return super.dispatchPopulateAccessibilityEvent(host, event)
    }
}

/*
 * Implements every Transition.TransitionListener callback with an empty body, so a subclass
 * overrides only the transition events it needs.
 */
package com.prinoza.android.tveapps.app.component.transition

import androidx.transition.Transition

open class SimpleTransitionListener : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionStart(transition: Transition) {}
}

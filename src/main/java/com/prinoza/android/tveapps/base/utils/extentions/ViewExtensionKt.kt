package com.prinoza.android.tveapps.base.utils.extentions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Runs action with this view on the next pass of the view's message queue.
 */
fun <T : View> T.doPost(action: (T) -> Unit) {
    post { action(this) }
}

/**
 * Pointing the next focus of a direction at the view itself keeps focus from leaving that way.
 */
fun View.forbidNextUpFocus() {
    nextFocusUpId = id
}

fun View.forbidNextRightFocus() {
    nextFocusRightId = id
}

fun View.forbidNextLeftFocus() {
    nextFocusLeftId = id
}

/**
 * True when this view or one of its descendants holds accessibility focus.
 */
fun View.hasAccessibilityFocus(): Boolean =
    createAccessibilityNodeInfo().isAccessibilityFocused ||
        (this is ViewGroup && children.any { it.hasAccessibilityFocus() })

fun View.isDescendantOf(ancestor: View): Boolean =
    generateSequence(parent) { it.parent }.any { it === ancestor }

/**
 * Shows the text, or hides the view when the text is null or empty.
 */
fun TextView.setTextOrHide(value: CharSequence?) {
    text = value
    isVisible = !value.isNullOrEmpty()
}

/**
 * Applies the changes that block makes to a copy of the layout's current constraints.
 */
fun ConstraintLayout.updateConstraintSet(block: ConstraintSet.() -> Unit) {
    ConstraintSet().apply {
        clone(this@updateConstraintSet)
        block()
        applyTo(this@updateConstraintSet)
    }
}

fun ImageView.loadImage(logo: String?, requestBuilder: RequestBuilder<Drawable>.() -> Unit = {}) {
    Glide.with(this).load(logo).also(requestBuilder).into(this)
}

/**
 * Loads the image at this view's laid-out size, so it hits what preloadImage cached for that size.
 */
fun ImageView.loadSizedImage(url: String?, builder: RequestBuilder<Drawable>.() -> Unit = {}) {
    doOnLayout {
        Glide.with(this).load(url).override(width, height).also(builder).into(this)
    }
}

/**
 * Caches the image at the given size; a view not laid out yet (0 by 0) caches it at its own size.
 */
fun Context.preloadImage(url: String?, width: Int, height: Int) {
    Glide.with(this).load(url).run { if (width > 0 && height > 0) preload(width, height) else preload() }
}

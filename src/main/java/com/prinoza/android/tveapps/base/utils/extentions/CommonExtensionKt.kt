package com.prinoza.android.tveapps.base.utils.extentions

import android.view.KeyEvent
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Makes a `when` used as a statement exhaustive, so a missing branch fails to compile.
 */
val <T> T.exhaustive: T
    get() = this

/**
 * The same key event with another key code.
 */
fun KeyEvent.copy(keyCode: Int): KeyEvent =
    KeyEvent(downTime, eventTime, action, keyCode, repeatCount, metaState, deviceId, scanCode, flags, source)

/**
 * Sets the value to function(current), retrying when another writer got in between.
 */
fun <T> MutableStateFlow<T>.update(function: (T) -> T) {
    while (true) {
        val current = value
        if (compareAndSet(current, function(current))) return
    }
}

/**
 * The text of an HTML fragment, tags removed and entities decoded.
 */
fun String.fromHtml(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

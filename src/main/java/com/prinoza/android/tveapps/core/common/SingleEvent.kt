package com.prinoza.android.tveapps.core.common

/**
 * Wraps a value that should be acted on once, e.g. a navigation or an error shown by a collector.
 */
class SingleEvent<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * The content, read without marking the event handled.
     */
    val contentWithoutFlagging: T get() = content

    /**
     * The content on the first call, null on every later call.
     */
    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandledOf") get() = getContentIfNotHandled()
}

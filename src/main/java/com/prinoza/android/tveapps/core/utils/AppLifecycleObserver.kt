package com.prinoza.android.tveapps.core.utils

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows the whole app's lifecycle: the app is in the foreground while any of its activities is
 * started. Must be created on the main thread.
 */
class AppLifecycleObserver(context: Context) : DefaultLifecycleObserver {
    private val isBackgrounded = MutableStateFlow(true)

    init {
        // Done by androidx.startup when its provider is merged into the manifest; repeated calls
        // do nothing.
        AppInitializer.getInstance(context).initializeComponent(ProcessLifecycleInitializer::class.java)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        isBackgrounded.value = false
    }

    override fun onStop(owner: LifecycleOwner) {
        isBackgrounded.value = true
    }

    /**
     * Starts with the current state, then emits each change.
     */
    fun isAppBackgrounded(): StateFlow<Boolean> = isBackgrounded.asStateFlow()
}

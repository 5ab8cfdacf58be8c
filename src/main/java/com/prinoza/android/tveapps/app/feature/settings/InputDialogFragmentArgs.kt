/*
 * Holds the single required string argument, requestKey, for the input dialog. It converts that
 * argument to and from a Bundle and a SavedStateHandle, using the key "requestKey" in both. Both
 * parsers throw IllegalArgumentException when the key is missing or maps to null, so a parsed
 * instance always carries a non-null key. The messages differ, so the two failures can be told
 * apart.
 */
package com.prinoza.android.tveapps.app.feature.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class InputDialogFragmentArgs(
    val requestKey: String
) : NavArgs {
    /**
     * The output round-trips through fromBundle, because both use the same key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("requestKey", this.requestKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InputDialogFragmentArgs {
            // The class loader is set on the bundle before any read.
            bundle.setClassLoader(InputDialogFragmentArgs::class.java.classLoader)
            val __requestKey : String?
            if (bundle.containsKey("requestKey")) {
                __requestKey = bundle.getString("requestKey")
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            return InputDialogFragmentArgs(__requestKey)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                InputDialogFragmentArgs {
            // This mirrors fromBundle, but reads from a SavedStateHandle and needs no class
            // loader.
            val __requestKey : String?
            if (savedStateHandle.contains("requestKey")) {
                __requestKey = savedStateHandle["requestKey"]
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            return InputDialogFragmentArgs(__requestKey)
        }
    }
}

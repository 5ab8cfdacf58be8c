/*
 * Converts the one required Params argument between its typed form and a Bundle or
 * SavedStateHandle, always under the key "params". toBundle and toSavedStateHandle write it, and
 * fromBundle and fromSavedStateHandle read it back. All four branch on whether Params implements
 * Parcelable or Serializable. Params is Parcelable, so the Parcelable branch is the one taken.
 * Reading throws IllegalArgumentException when the key is absent or holds null.
 */
package com.prinoza.android.tveapps.app.feature.info

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class InfoFragmentArgs(
    val params: Params,
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces would be stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Params::class.java)) {
            result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Params::class.java)) {
            result.putSerializable("params", this.params as Serializable)
        } else {
            throw UnsupportedOperationException(Params::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This uses the same type check and key as toBundle, so a handle built here can be read
        // back by fromSavedStateHandle.
        if (Parcelable::class.java.isAssignableFrom(Params::class.java)) {
            result.set("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Params::class.java)) {
            result.set("params", this.params as Serializable)
        } else {
            throw UnsupportedOperationException(Params::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoFragmentArgs {
            // Setting the class loader lets the Bundle create the Params instance when the get
            // below unparcels it.
            bundle.classLoader = InfoFragmentArgs::class.java.classLoader
            val __params : Params?
            if (bundle.containsKey("params")) {
                if (Parcelable::class.java.isAssignableFrom(Params::class.java) ||
                        Serializable::class.java.isAssignableFrom(Params::class.java)) {
                    // A stored value of another type makes this cast throw ClassCastException,
                    // while a stored null passes the cast and is rejected just below.
                    __params = bundle.get("params") as Params?
                } else {
                    throw UnsupportedOperationException(Params::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null and a missing key both throw
                // IllegalArgumentException, but with different messages.
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return InfoFragmentArgs(__params)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InfoFragmentArgs {
            val __params : Params?
            if (savedStateHandle.contains("params")) {
                if (Parcelable::class.java.isAssignableFrom(Params::class.java) ||
                        Serializable::class.java.isAssignableFrom(Params::class.java)) {
                    __params = savedStateHandle.get<Params?>("params")
                } else {
                    throw UnsupportedOperationException(Params::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return InfoFragmentArgs(__params)
        }
    }
}

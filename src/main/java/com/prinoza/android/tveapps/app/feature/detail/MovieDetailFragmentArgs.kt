/*
 * Holds the four navigation arguments of the movie detail screen and converts them to and from a
 * Bundle or a SavedStateHandle. The writers store each property under a key equal to its name, and
 * the readers look up those same key strings, so both sides must keep them identical. Only id is
 * required. The other three become "" when their key is absent, but throw IllegalArgumentException
 * when the key is present with a null value.
 */
package com.prinoza.android.tveapps.app.feature.detail

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * id is the only property without a default, which matches both readers, who throw when it is
 * missing.
 */
data class MovieDetailFragmentArgs(
    val id: String,
    val playListName: String = "",
    val logo: String = "",
    val slug: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // All four values are written, defaults included, so fromBundle on this result returns an
        // object equal to this one.
        __outBundle.putString("id", this.id)
        __outBundle.putString("playListName", this.playListName)
        __outBundle.putString("logo", this.logo)
        __outBundle.putString("slug", this.slug)
        return __outBundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle.set("id", this.id)
        __outSavedStateHandle.set("playListName", this.playListName)
        __outSavedStateHandle.set("logo", this.logo)
        __outSavedStateHandle.set("slug", this.slug)
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MovieDetailFragmentArgs {
            // The class loader is set on the caller's bundle before any read, so values are
            // unparcelled with this class's loader.
            bundle.classLoader = MovieDetailFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                // A present key holding null gets its own message, separate from the missing-key
                // error below.
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __playListName : String
            if (bundle.containsKey("playListName")) {
                // The elvis throw rejects a present-but-null value, so only a missing key falls
                // back to "".
                __playListName = bundle.getString("playListName") ?:
                        throw IllegalArgumentException("Argument \"playListName\" is marked as non-null but was passed a null value.")
            } else {
                // Example: a bundle holding only "id" = "42" yields MovieDetailFragmentArgs("42",
                // "", "", "").
                __playListName = ""
            }
            val __logo : String
            if (bundle.containsKey("logo")) {
                __logo = bundle.getString("logo") ?:
                        throw IllegalArgumentException("Argument \"logo\" is marked as non-null but was passed a null value.")
            } else {
                __logo = ""
            }
            val __slug : String
            if (bundle.containsKey("slug")) {
                __slug = bundle.getString("slug") ?:
                        throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
            } else {
                __slug = ""
            }
            return MovieDetailFragmentArgs(__id, __playListName, __logo, __slug)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MovieDetailFragmentArgs {
            // Same rules as fromBundle: id is required, and the others default to "" only when
            // their key is absent.
            val __id : String?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle["id"]
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            // These locals are declared String?, unlike in fromBundle, but the null check that
            // follows lets the compiler smart-cast them to String for the constructor call.
            val __playListName : String?
            if (savedStateHandle.contains("playListName")) {
                __playListName = savedStateHandle["playListName"]
                if (__playListName == null) {
                    throw IllegalArgumentException("Argument \"playListName\" is marked as non-null but was passed a null value")
                }
            } else {
                __playListName = ""
            }
            val __logo : String?
            if (savedStateHandle.contains("logo")) {
                __logo = savedStateHandle["logo"]
                if (__logo == null) {
                    throw IllegalArgumentException("Argument \"logo\" is marked as non-null but was passed a null value")
                }
            } else {
                __logo = ""
            }
            val __slug : String?
            if (savedStateHandle.contains("slug")) {
                __slug = savedStateHandle["slug"]
                if (__slug == null) {
                    throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value")
                }
            } else {
                __slug = ""
            }
            // Smart casts from the null checks above make every local non-null here.
            return MovieDetailFragmentArgs(__id, __playListName, __logo, __slug)
        }
    }
}

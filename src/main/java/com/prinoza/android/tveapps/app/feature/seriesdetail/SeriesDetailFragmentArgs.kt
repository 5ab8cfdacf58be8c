/*
 * Holds the arguments of the series detail screen and converts them to and from a Bundle or a
 * SavedStateHandle, using the same five keys in all four conversions. The writers store every
 * field. The readers require "id" and fall back to false or "" for any other key that is absent. A
 * key that is present but holds null throws IllegalArgumentException instead of falling back, so
 * "absent" and "null" are handled differently. Renaming a key means changing it in every method,
 * or values written by one side will be silently defaulted by the other.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Only id lacks a default, so it is the one argument every caller must supply; equality as a data
 * class compares all five fields.
 */
data class SeriesDetailFragmentArgs(
    val id: String,
    val isDocuSeries: Boolean = false,
    val playListName: String = "",
    val logo: String = "",
    val slug: String = ""
) : NavArgs {
    /**
     * Every field is written even when it equals its default, so fromBundle reads back these exact
     * values rather than relying on its own fallbacks.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putBoolean("isDocuSeries", this.isDocuSeries)
        result.putString("playListName", this.playListName)
        result.putString("logo", this.logo)
        result.putString("slug", this.slug)
        return result
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle restores the same five values.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("isDocuSeries", this.isDocuSeries)
        result.set("playListName", this.playListName)
        result.set("logo", this.logo)
        result.set("slug", this.slug)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeriesDetailFragmentArgs {
            // Sets the loader before any getter runs, so the bundle's contents are unparcelled
            // with this class's class loader.
            bundle.classLoader = SeriesDetailFragmentArgs::class.java.classLoader
            val __id: String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                // A present key holding null is rejected here; only a missing key reaches the else
                // branch.
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A throw expression has type Nothing, which lets it stand in the assignment; a
                // bundle without "id" therefore always fails.
                __id = throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            // getBoolean returns a primitive, so this path has no null check, unlike the
            // SavedStateHandle reader.
            val __isDocuSeries = if (bundle.containsKey("isDocuSeries")) {
                bundle.getBoolean("isDocuSeries")
            } else {
                false
            }
            val __playListName: String?
            if (bundle.containsKey("playListName")) {
                __playListName = bundle.getString("playListName")
                if (__playListName == null) {
                    throw IllegalArgumentException("Argument \"playListName\" is marked as non-null but was passed a null value.")
                }
            } else {
                // For example, a bundle holding only "id" = "42" yields
                // SeriesDetailFragmentArgs("42", false, "", "", "").
                __playListName = ""
            }
            val __logo: String?
            if (bundle.containsKey("logo")) {
                __logo = bundle.getString("logo")
                if (__logo == null) {
                    throw IllegalArgumentException("Argument \"logo\" is marked as non-null but was passed a null value.")
                }
            } else {
                __logo = ""
            }
            val __slug: String?
            if (bundle.containsKey("slug")) {
                __slug = bundle.getString("slug")
                if (__slug == null) {
                    throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
                }
            } else {
                __slug = ""
            }
            return SeriesDetailFragmentArgs(__id, __isDocuSeries, __playListName, __logo, __slug)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SeriesDetailFragmentArgs {
            val __id: String?
            if (savedStateHandle.contains("id")) {
                // The indexed get takes its type parameter from the declared String?, so the value
                // is read as that type.
                __id = savedStateHandle["id"]
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                __id = throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __isDocuSeries: Boolean?
            if (savedStateHandle.contains("isDocuSeries")) {
                // Here the flag is read as Boolean?, so a stored null throws instead of becoming
                // false.
                __isDocuSeries = savedStateHandle["isDocuSeries"]
                if (__isDocuSeries == null) {
                    throw IllegalArgumentException("Argument \"isDocuSeries\" of type boolean does not support null values")
                }
            } else {
                __isDocuSeries = false
            }
            val __playListName: String?
            if (savedStateHandle.contains("playListName")) {
                __playListName = savedStateHandle["playListName"]
                if (__playListName == null) {
                    throw IllegalArgumentException("Argument \"playListName\" is marked as non-null but was passed a null value")
                }
            } else {
                __playListName = ""
            }
            val __logo: String?
            if (savedStateHandle.contains("logo")) {
                __logo = savedStateHandle["logo"]
                if (__logo == null) {
                    throw IllegalArgumentException("Argument \"logo\" is marked as non-null but was passed a null value")
                }
            } else {
                __logo = ""
            }
            val __slug: String?
            if (savedStateHandle.contains("slug")) {
                __slug = savedStateHandle["slug"]
                if (__slug == null) {
                    throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value")
                }
            } else {
                __slug = ""
            }
            // Arguments are passed positionally in constructor order; the three trailing strings
            // share a type, so swapping them would compile without error.
            return SeriesDetailFragmentArgs(__id, __isDocuSeries, __playListName, __logo, __slug)
        }
    }
}

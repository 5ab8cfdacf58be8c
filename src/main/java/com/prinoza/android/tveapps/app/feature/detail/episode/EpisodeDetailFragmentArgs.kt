/*
 * Carries the episode detail screen's navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle, using the same five keys. Only id is required; every other field falls
 * back to false or an empty string when its key is absent. When reading back, a string key that is
 * present but holds null throws instead of falling back. Absent and null are therefore treated
 * differently.
 */
package com.prinoza.android.tveapps.app.feature.detail.episode

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EpisodeDetailFragmentArgs(
    val id: String,
    val isDocuSeries: Boolean = false,
    val playListName: String = "",
    val logo: String = "",
    val slug: String = ""

) : NavArgs {

    /**
     * Writes every field, defaults included, so fromBundle finds each key it checks when reading
     * this Bundle back.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("id", id)
            putBoolean("isDocuSeries", isDocuSeries)
            putString("playListName", playListName)
            putString("logo", logo)
            putString("slug", slug)
        }
    }

    /**
     * Mirrors toBundle. The keys must match the ones fromSavedStateHandle reads.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("id", id)
            set("isDocuSeries", isDocuSeries)
            set("playListName", playListName)
            set("logo", logo)
            set("slug", slug)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EpisodeDetailFragmentArgs {
            // The class loader is set before any read so the Bundle unparcels with this app's
            // classes.
            bundle.classLoader = EpisodeDetailFragmentArgs::class.java.classLoader
            // Both a missing id and an id stored as null throw. For example, a Bundle holding only
            // "logo" fails here before any other field is read.
            val id = if (bundle.containsKey("id")) {
                bundle.getString("id") ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            // Bundle.getBoolean returns false for a key mapped to null, so unlike the string
            // fields this flag never throws.
            val isDocuSeries = if (bundle.containsKey("isDocuSeries")) bundle.getBoolean("isDocuSeries") else false
            // A missing key yields "", but a key holding null throws instead of using the default.
            val playListName = if (bundle.containsKey("playListName")) {
                bundle.getString("playListName") ?: throw IllegalArgumentException("Argument \"playListName\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            val logo = if (bundle.containsKey("logo")) {
                bundle.getString("logo") ?: throw IllegalArgumentException("Argument \"logo\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            val slug = if (bundle.containsKey("slug")) {
                bundle.getString("slug") ?: throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            // Arguments are positional, so this order must match the constructor: id,
            // isDocuSeries, playListName, logo, slug.
            return EpisodeDetailFragmentArgs(id, isDocuSeries, playListName, logo, slug)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EpisodeDetailFragmentArgs {
            // Follows the same rules as fromBundle, with values read from the handle by their
            // expected type.
            val id = if (savedStateHandle.contains("id")) {
                savedStateHandle.get<String>("id") ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val isDocuSeries = if (savedStateHandle.contains("isDocuSeries")) {
                // Here the value is read as a nullable Boolean, so a key set to null throws,
                // whereas fromBundle would read false for it.
                savedStateHandle.get<Boolean>("isDocuSeries") ?: throw IllegalArgumentException("Argument \"isDocuSeries\" of type boolean does not support null values")
            } else {
                false
            }
            val playListName = if (savedStateHandle.contains("playListName")) {
                savedStateHandle.get<String>("playListName") ?: throw IllegalArgumentException("Argument \"playListName\" is marked as non-null but was passed a null value")
            } else {
                ""
            }
            val logo = if (savedStateHandle.contains("logo")) {
                savedStateHandle.get<String>("logo") ?: throw IllegalArgumentException("Argument \"logo\" is marked as non-null but was passed a null value")
            } else {
                ""
            }

            val slug = if (savedStateHandle.contains("slug")) {
                savedStateHandle.get<String>("slug") ?: throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value")
            } else {
                ""
            }
            // Produces the same object fromBundle would for matching non-null values.
            return EpisodeDetailFragmentArgs(id, isDocuSeries, playListName, logo, slug)
        }
    }
}

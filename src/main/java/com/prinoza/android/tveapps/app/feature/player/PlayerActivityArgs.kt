/*
 * Carries the player screen's launch arguments and converts them to and from a Bundle and a
 * SavedStateHandle, using the property names as keys. Callers build an instance, turn it into a
 * Bundle or SavedStateHandle with toBundle or toSavedStateHandle, and the receiving side rebuilds
 * it with fromBundle or fromSavedStateHandle. Only videoId is required; every other value falls
 * back to its default when its key is absent. Each reader throws IllegalArgumentException for a
 * missing videoId or for a key that is present but holds null. Both directions must use the same
 * key strings.
 */
package com.prinoza.android.tveapps.app.feature.player

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class, two instances with equal fields compare equal, so a round trip through either
 * conversion can be checked with ==. The logo and slug strings default to "" like the other
 * optional text fields.
 */
data class PlayerActivityArgs(
    /** ID of the video to play. */
    val videoId: String,
    /** Whether to start the video from the beginning. */
    val startFromBeginning: Boolean = false,
    /** Title of the video. */
    val title: String = "",
    /** Show name for the video. */
    val showName: String = "",
    /** Episode information. */
    val episode: String = "",
    /** Additional info about the video. */
    val info: String = "",
    /** Video genres. */
    val genres: String = "",
    /** Where the video was viewed from. */
    val viewedFrom: String = "",
    /** Name of the playlist the video belongs to (if applicable). */
    val playListName: String = "",
    val logo: String = "",
    val slug: String = "",
) : NavArgs {
    /**
     * The Suppress annotations only silence the method-length and complexity checks of static
     * analysis and do not change behavior.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toBundle(): Bundle = Bundle().apply {
        // Each key must match the string that fromBundle looks up, because renaming one side makes
        // the reader fall back to a default or, for videoId, throw.
        putString("videoId", this@PlayerActivityArgs.videoId)
        // All eleven values are written even when they equal their defaults, so a Bundle made here
        // never takes the "key absent" branches in fromBundle.
        putBoolean("startFromBeginning", this@PlayerActivityArgs.startFromBeginning)
        putString("title", this@PlayerActivityArgs.title)
        putString("showName", this@PlayerActivityArgs.showName)
        putString("episode", this@PlayerActivityArgs.episode)
        putString("info", this@PlayerActivityArgs.info)
        putString("genres", this@PlayerActivityArgs.genres)
        putString("viewedFrom", this@PlayerActivityArgs.viewedFrom)
        putString("playListName", this@PlayerActivityArgs.playListName)
        putString("logo", this@PlayerActivityArgs.logo)
        putString("slug", this@PlayerActivityArgs.slug)
    }

    /**
     * This mirrors toBundle key for key, so the SavedStateHandle can be read back by
     * fromSavedStateHandle; for example, PlayerActivityArgs("v1").toSavedStateHandle() holds "v1",
     * false and ten empty strings.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("videoId", this@PlayerActivityArgs.videoId)
        set("startFromBeginning", this@PlayerActivityArgs.startFromBeginning)
        set("title", this@PlayerActivityArgs.title)
        set("showName", this@PlayerActivityArgs.showName)
        set("episode", this@PlayerActivityArgs.episode)
        set("info", this@PlayerActivityArgs.info)
        set("genres", this@PlayerActivityArgs.genres)
        set("viewedFrom", this@PlayerActivityArgs.viewedFrom)
        set("playListName", this@PlayerActivityArgs.playListName)
        set("logo", this@PlayerActivityArgs.logo)
        set("slug", this@PlayerActivityArgs.slug)
    }

    /**
     * The readers sit in the companion object and are marked JvmStatic, so they are reachable
     * without an instance and, from Java, as static methods of the class.
     */
    companion object {
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerActivityArgs {
            // The Bundle gets this class's loader before any value is read from it.
            bundle.classLoader = PlayerActivityArgs::class.java.classLoader
            // videoId has no default, so a missing key and a stored null both end in
            // IllegalArgumentException rather than an empty id.
            val __videoId : String?
            if (bundle.containsKey("videoId")) {
                __videoId = bundle.getString("videoId")
                if (__videoId == null) {
                    throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
            }
            // Bundle.getBoolean cannot return null, so unlike the SavedStateHandle reader this
            // branch has no null check; an absent key yields false.
            val __startFromBeginning : Boolean
            if (bundle.containsKey("startFromBeginning")) {
                __startFromBeginning = bundle.getBoolean("startFromBeginning")
            } else {
                __startFromBeginning = false
            }
            // For each optional string, a present key holding null throws, while an absent key
            // gives "". With a Bundle containing only videoId "v1", every string below becomes "".
            val __title : String
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                __title = ""
            }
            val __showName : String
            if (bundle.containsKey("showName")) {
                __showName = bundle.getString("showName") ?: throw IllegalArgumentException("Argument \"showName\" is marked as non-null but was passed a null value.")
            } else {
                __showName = ""
            }
            val __episode : String
            if (bundle.containsKey("episode")) {
                __episode = bundle.getString("episode") ?: throw IllegalArgumentException("Argument \"episode\" is marked as non-null but was passed a null value.")
            } else {
                __episode = ""
            }
            val __info : String
            if (bundle.containsKey("info")) {
                __info = bundle.getString("info") ?: throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
            } else {
                __info = ""
            }
            val __genres : String
            if (bundle.containsKey("genres")) {
                __genres = bundle.getString("genres") ?: throw IllegalArgumentException("Argument \"genres\" is marked as non-null but was passed a null value.")
            } else {
                __genres = ""
            }
            val __viewedFrom : String
            if (bundle.containsKey("viewedFrom")) {
                __viewedFrom = bundle.getString("viewedFrom") ?: throw IllegalArgumentException("Argument \"viewedFrom\" is marked as non-null but was passed a null value.")
            } else {
                __viewedFrom = ""
            }
            val __playListName : String
            if (bundle.containsKey("playListName")) {
                __playListName = bundle.getString("playListName") ?: throw IllegalArgumentException("Argument \"playListName\" is marked as non-null but was passed a null value.")
            } else {
                __playListName = ""
            }
            val __logo : String
            if (bundle.containsKey("logo")) {
                __logo = bundle.getString("logo") ?: throw IllegalArgumentException("Argument \"logo\" is marked as non-null but was passed a null value.")
            } else {
                __logo = ""
            }
            val __slug : String
            if (bundle.containsKey("slug")) {
                __slug = bundle.getString("slug") ?: throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
            } else {
                __slug = ""
            }
            // The constructor arguments are positional, so their order must match the property
            // order of the data class; swapping two String values would compile but mix up the
            // fields.
            return PlayerActivityArgs(__videoId, __startFromBeginning, __title, __showName, __episode, __info, __genres, __viewedFrom, __playListName, __logo, __slug)
        }

        /**
         * SavedStateHandle has no typed getters, so each value comes from the indexed get and is
         * then checked for null before use.
         */
        @Suppress("CyclomaticComplexMethod", "LongMethod")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlayerActivityArgs {
            // This follows the same rule as fromBundle: a missing videoId key and a stored null
            // both throw.
            val __videoId : String?
            if (savedStateHandle.contains("videoId")) {
                __videoId = savedStateHandle["videoId"]
                if (__videoId == null) {
                    throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
            }
            // A SavedStateHandle can hold null under a key, so startFromBeginning is read as
            // Boolean? and a present null throws. An absent key gives false, matching the
            // constructor default.
            val __startFromBeginning : Boolean?
            if (savedStateHandle.contains("startFromBeginning")) {
                __startFromBeginning = savedStateHandle["startFromBeginning"]
                if (__startFromBeginning == null) {
                    throw IllegalArgumentException("Argument \"startFromBeginning\" of type boolean does not support null values")
                }
            } else {
                __startFromBeginning = false
            }
            // Each string field repeats the pattern of fromBundle: a present null throws and an
            // absent key gives "".
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                __title = ""
            }
            val __showName : String?
            if (savedStateHandle.contains("showName")) {
                __showName = savedStateHandle["showName"]
                if (__showName == null) {
                    throw IllegalArgumentException("Argument \"showName\" is marked as non-null but was passed a null value")
                }
            } else {
                __showName = ""
            }
            val __episode : String?
            if (savedStateHandle.contains("episode")) {
                __episode = savedStateHandle["episode"]
                if (__episode == null) {
                    throw IllegalArgumentException("Argument \"episode\" is marked as non-null but was passed a null value")
                }
            } else {
                __episode = ""
            }
            val __info : String?
            if (savedStateHandle.contains("info")) {
                __info = savedStateHandle["info"]
                if (__info == null) {
                    throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value")
                }
            } else {
                __info = ""
            }
            val __genres : String?
            if (savedStateHandle.contains("genres")) {
                __genres = savedStateHandle["genres"]
                if (__genres == null) {
                    throw IllegalArgumentException("Argument \"genres\" is marked as non-null but was passed a null value")
                }
            } else {
                __genres = ""
            }
            val __viewedFrom : String?
            if (savedStateHandle.contains("viewedFrom")) {
                __viewedFrom = savedStateHandle["viewedFrom"]
                if (__viewedFrom == null) {
                    throw IllegalArgumentException("Argument \"viewedFrom\" is marked as non-null but was passed a null value")
                }
            } else {
                __viewedFrom = ""
            }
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
            // When every key is present with a non-null value, the result equals the instance that
            // produced the SavedStateHandle through toSavedStateHandle.
            return PlayerActivityArgs(__videoId, __startFromBeginning, __title, __showName, __episode, __info, __genres, __viewedFrom, __playListName, __logo, __slug)
        }
    }
}

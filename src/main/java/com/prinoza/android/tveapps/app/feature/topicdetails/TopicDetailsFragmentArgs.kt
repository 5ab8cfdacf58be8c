/*
 * Holds the topic details navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "id", "title" and "playListName". Both readers apply the same
 * rules: id and title must be present, any key present with a null value throws
 * IllegalArgumentException, and a missing playListName becomes the empty string. The writers
 * always store all three keys, so writing and then reading back gives an equal instance.
 */
package com.prinoza.android.tveapps.app.feature.topicdetails

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class TopicDetailsFragmentArgs(
    val id: String,
    val title: String,
    val playListName: String = ""
) : NavArgs {
    
    /**
     * The keys here must match the ones read in fromBundle. Renaming one side alone makes reading
     * fail with a missing-argument error for id or title, or silently fall back to "" for
     * playListName.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("title", this.title)
        result.putString("playListName", this.playListName)
        return result
    }
    
    /**
     * Stores the same three keys as toBundle, so fromSavedStateHandle reads it back under
     * identical rules.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("title", this.title)
        result.set("playListName", this.playListName)
        return result
    }

    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopicDetailsFragmentArgs {
            // Sets the loader the bundle uses if it must unparcel its contents before the reads
            // below.
            bundle.setClassLoader(TopicDetailsFragmentArgs::class.java.classLoader)
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // Declared var because only this argument has a fallback. For example, a bundle with
            // id "7" and title "News" but no playListName key yields playListName "", while a
            // playListName key mapped to null throws.
            var __playListName : String?
            if (bundle.containsKey("playListName")) {
                __playListName = bundle.getString("playListName")
                if (__playListName == null) {
                    throw IllegalArgumentException("Argument \"playListName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __playListName = ""
            }
            return TopicDetailsFragmentArgs(__id, __title, __playListName)
        }
        
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TopicDetailsFragmentArgs {
            val __id : String?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle["id"]
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            var __playListName : String?
            if (savedStateHandle.contains("playListName")) {
                __playListName = savedStateHandle["playListName"]
                if (__playListName == null) {
                    throw IllegalArgumentException("Argument \"playListName\" is marked as non-null but was passed a null value")
                }
            } else {
                __playListName = ""
            }
            return TopicDetailsFragmentArgs(__id, __title, __playListName)
        }
    }
}

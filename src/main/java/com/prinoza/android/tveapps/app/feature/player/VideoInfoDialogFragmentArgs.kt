/*
 * Carries the eight string arguments of a video info dialog between navigation destinations,
 * converting them to and from a Bundle or a SavedStateHandle under the same key names. The
 * to-methods write every field, including null values for info, genres and description. The
 * from-methods read the keys back and throw IllegalArgumentException when a required key is absent
 * or a non-null field holds null. Only streamId is optional: a missing key yields an empty string,
 * matching the constructor default. A round trip through toBundle and then fromBundle gives an
 * equal instance, because every key it reads was written.
 */
package com.prinoza.android.tveapps.app.feature.player

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Title, showName, episode and requestKey must be non-null. Info, genres and description may be
 * null, but their keys must still be present when read back. Only streamId has a default, the
 * empty string.
 */
data class VideoInfoDialogFragmentArgs(
  val title: String,
  val showName: String,
  val episode: String,
  val info: String?,
  val genres: String?,
  val description: String?,
  val requestKey: String,
  val streamId: String = ""
) : NavArgs {
  /**
   * Writes all eight keys unconditionally, so a null info, genres or description is stored as a
   * present-but-null entry, which fromBundle accepts instead of rejecting as missing.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("showName", this.showName)
    result.putString("episode", this.episode)
    result.putString("info", this.info)
    result.putString("genres", this.genres)
    result.putString("description", this.description)
    result.putString("requestKey", this.requestKey)
    result.putString("streamId", this.streamId)
    return result
  }

  /**
   * Mirrors toBundle key for key. These key names must stay identical to those read in
   * fromSavedStateHandle, or the round trip throws for a missing required argument.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("showName", this.showName)
    result.set("episode", this.episode)
    result.set("info", this.info)
    result.set("genres", this.genres)
    result.set("description", this.description)
    result.set("requestKey", this.requestKey)
    result.set("streamId", this.streamId)
    return result
  }

  companion object {
    /**
     * Reads each key in declaration order and throws on the first failure, so a bundle missing
     * both title and episode reports only title.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoInfoDialogFragmentArgs {
      // Sets this class's loader on the bundle before any value is read, so unparceling its
      // contents does not depend on the loader the bundle had before.
      bundle.setClassLoader(VideoInfoDialogFragmentArgs::class.java.getClassLoader())
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // A present key holding null is a separate failure from an absent key. For example, a
        // bundle built with putString("title", null) reaches this throw, not the missing-argument
        // one below.
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __showName : String?
      if (bundle.containsKey("showName")) {
        __showName = bundle.getString("showName")
        if (__showName == null) {
          throw IllegalArgumentException("Argument \"showName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"showName\" is missing and does not have an android:defaultValue")
      }
      val __episode : String?
      if (bundle.containsKey("episode")) {
        __episode = bundle.getString("episode")
        if (__episode == null) {
          throw IllegalArgumentException("Argument \"episode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"episode\" is missing and does not have an android:defaultValue")
      }
      // Nullable field: the key is still required, but a stored null passes through unchanged,
      // unlike the non-null checks above.
      val __info : String?
      if (bundle.containsKey("info")) {
        __info = bundle.getString("info")
      } else {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      val __genres : String?
      if (bundle.containsKey("genres")) {
        __genres = bundle.getString("genres")
      } else {
        throw IllegalArgumentException("Required argument \"genres\" is missing and does not have an android:defaultValue")
      }
      val __description : String?
      if (bundle.containsKey("description")) {
        __description = bundle.getString("description")
      } else {
        throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
      }
      val __requestKey : String?
      if (bundle.containsKey("requestKey")) {
        __requestKey = bundle.getString("requestKey")
        if (__requestKey == null) {
          throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
      }
      val __streamId : String?
      if (bundle.containsKey("streamId")) {
        __streamId = bundle.getString("streamId")
        if (__streamId == null) {
          throw IllegalArgumentException("Argument \"streamId\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Only streamId falls back when absent. The empty string matches the constructor default,
        // so a bundle without this key still builds an instance.
        __streamId = ""
      }
      return VideoInfoDialogFragmentArgs(__title, __showName, __episode, __info, __genres, __description, __requestKey, __streamId)
    }

    /**
     * Same checks and order as fromBundle, but it tests key presence on the SavedStateHandle and
     * has no class loader step.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        VideoInfoDialogFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __showName : String?
      if (savedStateHandle.contains("showName")) {
        __showName = savedStateHandle["showName"]
        if (__showName == null) {
          throw IllegalArgumentException("Argument \"showName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"showName\" is missing and does not have an android:defaultValue")
      }
      val __episode : String?
      if (savedStateHandle.contains("episode")) {
        __episode = savedStateHandle["episode"]
        if (__episode == null) {
          throw IllegalArgumentException("Argument \"episode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"episode\" is missing and does not have an android:defaultValue")
      }
      val __info : String?
      if (savedStateHandle.contains("info")) {
        __info = savedStateHandle["info"]
      } else {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      val __genres : String?
      if (savedStateHandle.contains("genres")) {
        __genres = savedStateHandle["genres"]
      } else {
        throw IllegalArgumentException("Required argument \"genres\" is missing and does not have an android:defaultValue")
      }
      val __description : String?
      if (savedStateHandle.contains("description")) {
        __description = savedStateHandle["description"]
      } else {
        throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
      }
      val __requestKey : String?
      if (savedStateHandle.contains("requestKey")) {
        __requestKey = savedStateHandle["requestKey"]
        if (__requestKey == null) {
          throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
      }
      val __streamId : String?
      if (savedStateHandle.contains("streamId")) {
        __streamId = savedStateHandle["streamId"]
        if (__streamId == null) {
          throw IllegalArgumentException("Argument \"streamId\" is marked as non-null but was passed a null value")
        }
      } else {
        // Same empty-string fallback as fromBundle, so both sources yield equal instances for the
        // same stored values.
        __streamId = ""
      }
      return VideoInfoDialogFragmentArgs(__title, __showName, __episode, __info, __genres,
          __description, __requestKey, __streamId)
    }
  }
}

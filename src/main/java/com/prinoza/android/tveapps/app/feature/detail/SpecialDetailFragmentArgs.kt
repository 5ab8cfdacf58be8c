/*
 * Carries the five navigation arguments of the special detail screen and converts them to and from
 * a Bundle or a SavedStateHandle. The two to-methods write every key, and the two from-methods
 * read them back by the same rules. The id must be present and non-null, and topicName may be
 * absent or null. The other three fall back to an empty string when absent but fail when present
 * with a null value. A round trip through either container therefore gives back an equal instance.
 */
package com.prinoza.android.tveapps.app.feature.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SpecialDetailFragmentArgs(
  val id: String,
  val topicName: String? = null,
  val playListName: String = "",
  val logo: String = "",
  val slug: String = ""
) : NavArgs {
  /**
   * Every key is written, even a null topicName, so fromBundle later finds the key present and
   * keeps the null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    result.putString("topicName", this.topicName)
    result.putString("playListName", this.playListName)
    result.putString("logo", this.logo)
    result.putString("slug", this.slug)
    return result
  }

  /**
   * Mirrors toBundle for a SavedStateHandle, using the same five keys that fromSavedStateHandle
   * reads.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    result.set("topicName", this.topicName)
    result.set("playListName", this.playListName)
    result.set("logo", this.logo)
    result.set("slug", this.slug)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpecialDetailFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = SpecialDetailFragmentArgs::class.java.classLoader
      val __id : String?
      if (bundle.containsKey("id")) {
        // A present key is not enough: a stored null id also throws, so id is the one argument
        // that must always arrive with a value.
        __id = bundle.getString("id")
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      // Only topicName may be absent or null, and both cases leave it null without throwing.
      val __topicName : String?
      if (bundle.containsKey("topicName")) {
        __topicName = bundle.getString("topicName")
      } else {
        __topicName = null
      }
      // An absent key falls back to an empty string, but a key explicitly holding null throws. For
      // example, a bundle holding only id "42" yields ("42", null, "", "", ""), while one that
      // also has logo set to null fails at the logo check.
      val __playListName : String?
      if (bundle.containsKey("playListName")) {
        __playListName = bundle.getString("playListName")
        if (__playListName == null) {
          throw IllegalArgumentException("Argument \"playListName\" is marked as non-null but was passed a null value.")
        }
      } else {
        __playListName = ""
      }
      val __logo : String?
      if (bundle.containsKey("logo")) {
        __logo = bundle.getString("logo")
        if (__logo == null) {
          throw IllegalArgumentException("Argument \"logo\" is marked as non-null but was passed a null value.")
        }
      } else {
        __logo = ""
      }
      val __slug : String?
      if (bundle.containsKey("slug")) {
        __slug = bundle.getString("slug")
        if (__slug == null) {
          throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
        }
      } else {
        __slug = ""
      }
      return SpecialDetailFragmentArgs(__id, __topicName, __playListName, __logo, __slug)
    }

    /**
     * Applies the same checks as fromBundle, reading through the handle's indexed get; the error
     * messages differ only in lacking the final period.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SpecialDetailFragmentArgs {
      val __id : String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __topicName : String?
      if (savedStateHandle.contains("topicName")) {
        __topicName = savedStateHandle["topicName"]
      } else {
        __topicName = null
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
      return SpecialDetailFragmentArgs(__id, __topicName, __playListName, __logo, __slug)
    }
  }
}

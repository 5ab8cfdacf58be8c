/*
 * Carries the two optional navigation arguments, a video id and a VideoContentType, into and out
 * of a Bundle or a SavedStateHandle under the keys "videoId" and "videoContentType". The
 * to-methods write each field. The companion from-methods read each key back, and a missing key
 * becomes null. Both directions pick how to store the content type by checking whether
 * VideoContentType, as a class, is Parcelable or Serializable.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import java.io.Serializable

data class AuthFragmentArgs(
  val videoId: String? = null,
  val videoContentType: VideoContentType? = null
) : NavArgs {
  /**
   * A null videoId is still written under its key. fromBundle therefore finds the key and reads
   * null, the same result as if the key were absent.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("videoId", this.videoId)
    // The check looks at the declared class, not at the value, so the same branch is taken on
    // every call. If the class were neither Parcelable nor Serializable, no "videoContentType"
    // entry would be written, and reading it back would give null rather than an error.
    if (Parcelable::class.java.isAssignableFrom(VideoContentType::class.java)) {
      result.putParcelable("videoContentType", this.videoContentType as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(VideoContentType::class.java)) {
      result.putSerializable("videoContentType", this.videoContentType as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("videoId", this.videoId)
    if (Parcelable::class.java.isAssignableFrom(VideoContentType::class.java)) {
      result.set("videoContentType", this.videoContentType as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(VideoContentType::class.java)) {
      result.set("videoContentType", this.videoContentType as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AuthFragmentArgs {
      // The Bundle's class loader is set before any get call, so a Parcelable value can be rebuilt
      // with classes from the app's loader.
      bundle.classLoader = AuthFragmentArgs::class.java.classLoader
      val __videoId : String?
      if (bundle.containsKey("videoId")) {
        __videoId = bundle.getString("videoId")
      } else {
        __videoId = null
      }
      val __videoContentType : VideoContentType?
      if (bundle.containsKey("videoContentType")) {
        if (Parcelable::class.java.isAssignableFrom(VideoContentType::class.java) ||
            Serializable::class.java.isAssignableFrom(VideoContentType::class.java)) {
          __videoContentType = bundle.get("videoContentType") as VideoContentType?
        } else {
          // This is reached only when the key is present and the type is neither Parcelable nor
          // Serializable. A Kotlin enum is Serializable through java.lang.Enum, so it takes the
          // branch above.
          throw UnsupportedOperationException(VideoContentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __videoContentType = null
      }
      return AuthFragmentArgs(__videoId, __videoContentType)
    }

    /**
     * This needs no class loader step, because the handle returns the stored objects as they are.
     * Absent keys again map to null.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthFragmentArgs {
      val __videoId : String?
      if (savedStateHandle.contains("videoId")) {
        __videoId = savedStateHandle["videoId"]
      } else {
        __videoId = null
      }
      val __videoContentType : VideoContentType?
      if (savedStateHandle.contains("videoContentType")) {
        if (Parcelable::class.java.isAssignableFrom(VideoContentType::class.java) ||
            Serializable::class.java.isAssignableFrom(VideoContentType::class.java)) {
          __videoContentType = savedStateHandle["videoContentType"]
        } else {
          throw UnsupportedOperationException(VideoContentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __videoContentType = null
      }
      return AuthFragmentArgs(__videoId, __videoContentType)
    }
  }
}

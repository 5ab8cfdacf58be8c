/*
 * Carries the one required navigation argument, "mode", for the profile sign-in steps screen, and
 * converts it to and from a Bundle or a SavedStateHandle under that same key. The two writers
 * store the value as Parcelable when ProfileAuthMode implements Parcelable, and otherwise as
 * Serializable. The two readers accept either form and cast it back. A missing key or a null value
 * makes both readers throw IllegalArgumentException, so the key string must stay identical in all
 * four methods.
 */
package com.prinoza.android.tveapps.app.feature.signin

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import java.io.Serializable

data class ProfileSignInStepsFragmentArgs(
  val mode: ProfileAuthMode
) : NavArgs {
  /**
   * The test looks at the ProfileAuthMode class, not the instance, so every call takes the same
   * branch. A Kotlin enum would take the Serializable branch, because java.lang.Enum implements
   * Serializable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
      result.putParcelable("mode", this.mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
      result.putSerializable("mode", this.mode as Serializable)
    } else {
      // Reached only when ProfileAuthMode implements neither interface, so no Bundle is returned.
      throw UnsupportedOperationException(ProfileAuthMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same type test as toBundle, so a value written here can be read back by
   * fromSavedStateHandle under the same key.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
      result.set("mode", this.mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
      result.set("mode", this.mode as Serializable)
    } else {
      throw UnsupportedOperationException(ProfileAuthMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileSignInStepsFragmentArgs {
      // The class loader is set before reading so that a Parcelable or Serializable value can be
      // rebuilt with this app's classes.
      bundle.classLoader = ProfileSignInStepsFragmentArgs::class.java.classLoader
      val __mode : ProfileAuthMode?
      if (bundle.containsKey("mode")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileAuthMode::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
          // If a value of another type was stored under "mode", this cast fails with
          // ClassCastException rather than IllegalArgumentException.
          __mode = bundle.get("mode") as ProfileAuthMode?
        } else {
          throw UnsupportedOperationException(ProfileAuthMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This covers a key that is present but holds null, which is different from a missing key.
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return ProfileSignInStepsFragmentArgs(__mode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileSignInStepsFragmentArgs {
      val __mode : ProfileAuthMode?
      if (savedStateHandle.contains("mode")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileAuthMode::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
          // The stored value's type is inferred from __mode and is not checked at this point.
          __mode = savedStateHandle["mode"]
        } else {
          throw UnsupportedOperationException(ProfileAuthMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return ProfileSignInStepsFragmentArgs(__mode)
    }
  }
}

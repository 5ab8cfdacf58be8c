/*
 * Packs the required ProfileAuthMode argument into a Bundle or SavedStateHandle under the key
 * "mode", and rebuilds the args from either one. toBundle and toSavedStateHandle write the value,
 * and fromBundle and fromSavedStateHandle read it back, so writers and readers must agree on that
 * key. Both readers throw IllegalArgumentException when the key is absent or holds null, because
 * mode has no default.
 */
package com.prinoza.android.tveapps.app.feature.auth.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ProfileAuthFragmentArgs(
  val mode: ProfileAuthMode
) : NavArgs {
  /**
   * ProfileAuthMode is an enum, and Java enums implement Serializable but not Parcelable, so the
   * putSerializable branch is the one taken.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
      result.putParcelable("mode", mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
      result.putSerializable("mode", mode as Serializable)
    } else {
      throw UnsupportedOperationException(ProfileAuthMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * This uses the same type check as toBundle, so for the enum the value is stored as Serializable
   * under "mode".
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
      result.set("mode", mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
      result.set("mode", mode as Serializable)
    } else {
      throw UnsupportedOperationException(ProfileAuthMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileAuthFragmentArgs {
      // Sets the class loader this bundle uses to unmarshal the stored mode before get reads it.
      bundle.setClassLoader(ProfileAuthFragmentArgs::class.java.getClassLoader())
      val __mode : ProfileAuthMode?
      if (bundle.containsKey("mode")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileAuthMode::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
          // bundle.get returns an untyped value, so a value of another type under "mode" makes
          // this cast throw ClassCastException.
          __mode = bundle.get("mode") as ProfileAuthMode?
        } else {
          throw UnsupportedOperationException(ProfileAuthMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return ProfileAuthFragmentArgs(__mode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileAuthFragmentArgs {
      // Unlike fromBundle, no class loader is set here, and the handle's stored value is read as
      // it is.
      val __mode : ProfileAuthMode?
      if (savedStateHandle.contains("mode")) {
        if (Parcelable::class.java.isAssignableFrom(ProfileAuthMode::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
          __mode = savedStateHandle.get<ProfileAuthMode?>("mode")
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
      return ProfileAuthFragmentArgs(__mode)
    }
  }
}

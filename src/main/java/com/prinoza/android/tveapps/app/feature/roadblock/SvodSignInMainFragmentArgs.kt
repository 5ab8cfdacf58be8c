/*
 * Holds the single deeplink navigation argument for the SVOD sign-in main screen and converts it
 * to and from a Bundle or SavedStateHandle under the key "deeplink". Both readers apply the same
 * rule. A missing key falls back to an empty string, and a key present with a null value throws
 * IllegalArgumentException.
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SvodSignInMainFragmentArgs(
  val deeplink: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("deeplink", this.deeplink)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("deeplink", this.deeplink)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SvodSignInMainFragmentArgs {
      // Lets the bundle unparcel values with this class's loader before reading.
      bundle.setClassLoader(SvodSignInMainFragmentArgs::class.java.classLoader)
      val __deeplink : String?
      if (bundle.containsKey("deeplink")) {
        __deeplink = bundle.getString("deeplink")
        if (__deeplink == null) {
          throw IllegalArgumentException("Argument \"deeplink\" is marked as non-null but was passed a null value.")
        }
      } else {
        __deeplink = ""
      }
      return SvodSignInMainFragmentArgs(__deeplink)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SvodSignInMainFragmentArgs {
      val __deeplink : String?
      if (savedStateHandle.contains("deeplink")) {
        __deeplink = savedStateHandle["deeplink"]
        if (__deeplink == null) {
          throw IllegalArgumentException("Argument \"deeplink\" is marked as non-null but was passed a null value")
        }
      } else {
        __deeplink = ""
      }
      return SvodSignInMainFragmentArgs(__deeplink)
    }
  }
}

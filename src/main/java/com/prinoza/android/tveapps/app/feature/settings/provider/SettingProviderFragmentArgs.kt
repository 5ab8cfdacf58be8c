/*
 * Converts the single forceFocus navigation argument between this data class and the two carriers
 * navigation uses, a Bundle and a SavedStateHandle, under the key "forceFocus". Each read path
 * falls back to false when the key is missing. So an empty Bundle or handle gives the same result
 * as the constructor default.
 */
package com.prinoza.android.tveapps.app.feature.settings.provider

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SettingProviderFragmentArgs(
  val forceFocus: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("forceFocus", this.forceFocus)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["forceFocus"] = this.forceFocus
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SettingProviderFragmentArgs {
      // Sets the class loader before any key is read, so unparcelling the bundle uses this class's
      // loader.
      bundle.setClassLoader(SettingProviderFragmentArgs::class.java.classLoader)
      val __forceFocus : Boolean
      // A missing key falls back to false, so fromBundle(Bundle()) yields forceFocus = false.
      if (bundle.containsKey("forceFocus")) {
        __forceFocus = bundle.getBoolean("forceFocus")
      } else {
        __forceFocus = false
      }
      return SettingProviderFragmentArgs(__forceFocus)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SettingProviderFragmentArgs {
      val __forceFocus : Boolean?
      if (savedStateHandle.contains("forceFocus")) {
        __forceFocus = savedStateHandle["forceFocus"]
        // A key that is present but mapped to null is rejected with an exception instead of
        // defaulting to false as a missing key does.
        if (__forceFocus == null) {
          throw IllegalArgumentException("Argument \"forceFocus\" of type boolean does not support null values")
        }
      } else {
        __forceFocus = false
      }
      return SettingProviderFragmentArgs(__forceFocus)
    }
  }
}

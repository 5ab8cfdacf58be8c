/*
 * Holds the one required string argument, settingsItemType, and converts it to and from a Bundle
 * or a SavedStateHandle under the key "settingsItemType". Both readers reject input with
 * IllegalArgumentException, so a built instance never holds null.
 */
package com.prinoza.android.tveapps.app.feature.settings.scrolltextsettings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SettingScrollTextFragmentArgs(
  public val settingsItemType: String,
) : NavArgs {
  /**
   * Writes the same key that fromBundle reads, so a round trip gives an equal data-class instance.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("settingsItemType", this.settingsItemType)
    return result
  }

  /**
   * Uses the same key as fromSavedStateHandle, so the two stay symmetric.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("settingsItemType", this.settingsItemType)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SettingScrollTextFragmentArgs {
      bundle.setClassLoader(SettingScrollTextFragmentArgs::class.java.classLoader)
      val __settingsItemType : String?
      if (bundle.containsKey("settingsItemType")) {
        __settingsItemType = bundle.getString("settingsItemType")
        if (__settingsItemType == null) {
          throw IllegalArgumentException("Argument \"settingsItemType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"settingsItemType\" is missing and does not have an android:defaultValue")
      }
      return SettingScrollTextFragmentArgs(__settingsItemType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SettingScrollTextFragmentArgs {
      val __settingsItemType : String?
      if (savedStateHandle.contains("settingsItemType")) {
        __settingsItemType = savedStateHandle["settingsItemType"]
        if (__settingsItemType == null) {
          throw IllegalArgumentException("Argument \"settingsItemType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"settingsItemType\" is missing and does not have an android:defaultValue")
      }
      return SettingScrollTextFragmentArgs(__settingsItemType)
    }
  }
}

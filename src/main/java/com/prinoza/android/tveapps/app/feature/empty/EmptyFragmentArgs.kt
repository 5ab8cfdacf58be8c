/*
 * Carries the empty screen's single required string and converts it to and from a Bundle and a
 * SavedStateHandle under the key "fragment_name". Both readers throw IllegalArgumentException when
 * the key is absent or maps to null. Any instance they return therefore holds a non-null name.
 */
package com.prinoza.android.tveapps.app.feature.empty

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EmptyFragmentArgs(
  val fragmentName: String
) : NavArgs {
  @Suppress("CanBeVal", "LocalVariableName")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // The key must match the one fromBundle reads, so that toBundle followed by fromBundle
    // round-trips the same value.
    __result.putString("fragment_name", this.fragmentName)
    return __result
  }

  @Suppress("CanBeVal", "LocalVariableName")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result["fragment_name"] = this.fragmentName
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmptyFragmentArgs {
      // The class loader is set before any read so that the bundle unparcels its contents with
      // this app's class loader.
      bundle.classLoader = EmptyFragmentArgs::class.java.classLoader
      val __fragmentName : String?
      if (bundle.containsKey("fragment_name")) {
        __fragmentName = bundle.getString("fragment_name")
        if (__fragmentName == null) {
          throw IllegalArgumentException("Argument \"fragment_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fragment_name\" is missing and does not have an android:defaultValue")
      }
      return EmptyFragmentArgs(__fragmentName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmptyFragmentArgs {
      val __fragmentName : String?
      if (savedStateHandle.contains("fragment_name")) {
        __fragmentName = savedStateHandle["fragment_name"]
        if (__fragmentName == null) {
          throw IllegalArgumentException("Argument \"fragment_name\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fragment_name\" is missing and does not have an android:defaultValue")
      }
      return EmptyFragmentArgs(__fragmentName)
    }
  }
}

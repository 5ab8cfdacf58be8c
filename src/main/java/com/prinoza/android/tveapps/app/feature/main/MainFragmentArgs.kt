/*
 * Carries the main screen's two navigation arguments: the tab to show and whether to apply that
 * selection. They are written to and read back from a Bundle or a SavedStateHandle under the keys
 * "selectedTab" and "applySelection". Writers and readers must agree on these keys. A missing key
 * falls back to HOME or false, matching the constructor defaults.
 */
package com.prinoza.android.tveapps.app.feature.main

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class MainFragmentArgs(
  val selectedTab: TabItem = TabItem.HOME,
  val applySelection: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    // TabItem is an enum, so it is Serializable, but it does not implement Parcelable. This check
    // therefore fails and the value is written with putSerializable instead.
    if (Parcelable::class.java.isAssignableFrom(TabItem::class.java)) {
      __result.putParcelable("selectedTab", this.selectedTab as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TabItem::class.java)) {
      __result.putSerializable("selectedTab", this.selectedTab as Serializable)
    }
    __result.putBoolean("applySelection", this.applySelection)
    return __result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TabItem::class.java)) {
      __result.set("selectedTab", this.selectedTab as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TabItem::class.java)) {
      __result.set("selectedTab", this.selectedTab as Serializable)
    }
    __result.set("applySelection", this.applySelection)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MainFragmentArgs {
      // Sets the class loader so the stored enum value can be resolved when the bundle is read.
      bundle.setClassLoader(MainFragmentArgs::class.java.classLoader)
      val __selectedTab : TabItem?
      if (bundle.containsKey("selectedTab")) {
        if (Parcelable::class.java.isAssignableFrom(TabItem::class.java) ||
            Serializable::class.java.isAssignableFrom(TabItem::class.java)) {
          // A key that is present with a null value is rejected rather than defaulting to HOME.
          // Only an absent key gets the default.
          __selectedTab = bundle.get("selectedTab") as TabItem?
          if (__selectedTab == null) {
            throw IllegalArgumentException("Argument \"selectedTab\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(TabItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key takes the default, so fromBundle(Bundle()) yields MainFragmentArgs(HOME,
        // false).
        __selectedTab = TabItem.HOME
      }
      val __applySelection : Boolean
      if (bundle.containsKey("applySelection")) {
        __applySelection = bundle.getBoolean("applySelection")
      } else {
        __applySelection = false
      }
      return MainFragmentArgs(__selectedTab, __applySelection)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MainFragmentArgs {
      val __selectedTab : TabItem?
      if (savedStateHandle.contains("selectedTab")) {
        if (Parcelable::class.java.isAssignableFrom(TabItem::class.java) ||
            Serializable::class.java.isAssignableFrom(TabItem::class.java)) {
          __selectedTab = savedStateHandle.get<TabItem?>("selectedTab")
          if (__selectedTab == null) {
            throw IllegalArgumentException("Argument \"selectedTab\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(TabItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedTab = TabItem.HOME
      }
      // Unlike fromBundle, a stored null here throws instead of reading as false.
      val __applySelection : Boolean?
      if (savedStateHandle.contains("applySelection")) {
        __applySelection = savedStateHandle["applySelection"]
        if (__applySelection == null) {
          throw IllegalArgumentException("Argument \"applySelection\" of type boolean does not support null values")
        }
      } else {
        __applySelection = false
      }
      return MainFragmentArgs(__selectedTab, __applySelection)
    }
  }
}

/*
 * Packs and unpacks the single required params argument of the expanded detail dialog under the
 * key "params", to and from either a Bundle or a SavedStateHandle. Each direction checks at
 * runtime whether ExpandedDialogParams is Parcelable or Serializable and picks the matching
 * storage. If it is neither, it throws UnsupportedOperationException. Reading throws
 * IllegalArgumentException when the key is absent or holds null, so the dialog always receives
 * non-null params.
 */
package com.prinoza.android.tveapps.app.feature.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ExpandedDetailDialogFragmentArgs(
  val params: ExpandedDialogParams
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ExpandedDialogParams::class.java)) {
      result.putParcelable("params", this.params as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ExpandedDialogParams::class.java)) {
      result.putSerializable("params", this.params as Serializable)
    } else {
      throw UnsupportedOperationException(ExpandedDialogParams::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ExpandedDialogParams::class.java)) {
      result.set("params", this.params as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ExpandedDialogParams::class.java)) {
      result.set("params", this.params as Serializable)
    } else {
      throw UnsupportedOperationException(ExpandedDialogParams::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ExpandedDetailDialogFragmentArgs {
      // The bundle uses this class's loader, so stored params can be unparcelled into the app's
      // own type.
      bundle.classLoader = ExpandedDetailDialogFragmentArgs::class.java.classLoader
      val __params : ExpandedDialogParams?
      if (bundle.containsKey("params")) {
        if (Parcelable::class.java.isAssignableFrom(ExpandedDialogParams::class.java) || Serializable::class.java.isAssignableFrom(ExpandedDialogParams::class.java)) {
          // The cast to a nullable type lets a stored null through, so the check below can report
          // it with its own message.
          __params = bundle.get("params") as ExpandedDialogParams?
        } else {
          throw UnsupportedOperationException(ExpandedDialogParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, and both paths
        // end in IllegalArgumentException.
        if (__params == null) {
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return ExpandedDetailDialogFragmentArgs(__params)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExpandedDetailDialogFragmentArgs {
      val __params : ExpandedDialogParams?
      if (savedStateHandle.contains("params")) {
        if (Parcelable::class.java.isAssignableFrom(ExpandedDialogParams::class.java) || Serializable::class.java.isAssignableFrom(ExpandedDialogParams::class.java)) {
          __params = savedStateHandle.get<ExpandedDialogParams?>("params")
        } else {
          throw UnsupportedOperationException(ExpandedDialogParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__params == null) {
          throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
      }
      return ExpandedDetailDialogFragmentArgs(__params)
    }
  }
}

/*
 * Carries the search screen's optional searchText argument and converts it to and from a Bundle or
 * a SavedStateHandle. Both directions use the same "searchText" key, so renaming the key requires
 * changing all four methods.
 */
package com.prinoza.android.tveapps.app.feature.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@Suppress("unused") data class SearchFragmentArgs(
  val searchText: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("searchText", this.searchText)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["searchText"] = this.searchText
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      // The class loader is set before any read so the bundle's contents can be unpacked with this
      // app's classes.
      bundle.classLoader = SearchFragmentArgs::class.java.classLoader
      val __searchText : String?
      if (bundle.containsKey("searchText")) {
        __searchText = bundle.getString("searchText")
      } else {
        __searchText = null
      }
      return SearchFragmentArgs(__searchText)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
      val __searchText : String?
      if (savedStateHandle.contains("searchText")) {
        __searchText = savedStateHandle["searchText"]
      } else {
        __searchText = null
      }
      return SearchFragmentArgs(__searchText)
    }
  }
}

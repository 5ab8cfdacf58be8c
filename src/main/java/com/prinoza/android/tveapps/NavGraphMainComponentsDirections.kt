/*
 * Builds the navigation actions of the main components graph. Destinations without inputs use
 * ActionOnlyNavDirections, whose argument Bundle is empty. The others are private data classes
 * that keep their inputs and write them into a fresh Bundle each time arguments is read. The keys
 * "searchText", "section", "fragment_name", "params" and "requestKey" are the names the receiving
 * destinations must read back.
 */
package com.prinoza.android.tveapps

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem
import java.io.Serializable

class NavGraphMainComponentsDirections private constructor() {
  companion object {
    fun actionToHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_home_fragment)

    /**
     * The null default still produces a Bundle entry: the "searchText" key is present with a null
     * value.
     */
    fun actionToSearchFragment(searchText: String? = null): NavDirections = ActionToSearchFragment(searchText)

    fun actionToMovieIndexFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_movie_index_fragment)

    fun actionToShowIndexFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_show_index_fragment)

    fun actionToSettingsFragment(section: SettingItem? = null): NavDirections = ActionToSettingsFragment(section)

    fun actionToEmptyFragment(fragmentName: String): NavDirections = ActionToEmptyFragment(fragmentName)

    fun actionToInfoDialog(params: Params): NavDirections = ActionToInfoDialog(params)

    fun actionToLivetvFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_livetv_fragment)

    fun actionToDocumentaryIndexFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_documentary_index_fragment)

    fun actionToProviderAuth(): NavDirections = ActionOnlyNavDirections(R.id.action_to_provider_auth)

    fun actionToInputDialog(requestKey: String): NavDirections = ActionToInputDialog(requestKey)

    /**
     * As a data class, two instances with equal searchText are equal. For example,
     * actionToSearchFragment("news") yields action_to_search_fragment with {"searchText" =
     * "news"}.
     */
    private data class ActionToSearchFragment(
      val searchText: String? = null,
    ) : NavDirections {
      override val actionId: Int = R.id.action_to_search_fragment

      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("searchText", this.searchText)
          return result
        }
    }

    private data class ActionToSettingsFragment(
      val section: SettingItem? = null,
    ) : NavDirections {
      override val actionId: Int = R.id.action_to_settings_fragment

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // The branch depends only on the declared SettingItem class, and a null section is still
          // stored under "section". There is no else branch here, unlike the Params actions, so if
          // SettingItem implements neither interface the Bundle comes back empty and no exception
          // is raised.
          if (Parcelable::class.java.isAssignableFrom(SettingItem::class.java)) {
            result.putParcelable("section", this.section as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(SettingItem::class.java)) {
            result.putSerializable("section", this.section as Serializable?)
          }
          return result
        }
    }

    private data class ActionToEmptyFragment(
      val fragmentName: String,
    ) : NavDirections {
      override val actionId: Int = R.id.action_to_empty_fragment

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // This key is "fragment_name" in snake case, unlike the camel-case keys of the other
          // actions in this file.
          result.putString("fragment_name", this.fragmentName)
          return result
        }
    }

    private data class ActionToInfoDialog(
      val params: Params,
    ) : NavDirections {
      override val actionId: Int = R.id.action_to_info_dialog

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // The failure for a Params type that is neither Parcelable nor Serializable appears when
          // arguments is read, not when actionToInfoDialog is called.
          if (Parcelable::class.java.isAssignableFrom(Params::class.java)) {
            result.putParcelable("params", this.params as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(Params::class.java)) {
            result.putSerializable("params", this.params as Serializable)
          } else {
            throw UnsupportedOperationException(Params::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
        }
    }

    private data class ActionToInputDialog(
      val requestKey: String,
    ) : NavDirections {
      override val actionId: Int = R.id.action_to_input_dialog

      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("requestKey", this.requestKey)
          return result
        }
    }
  }
}

/*
 * Lists the global navigation actions reachable from the empty placeholder screen. Each action
 * returns the NavDirections built by NavGraphMainComponentsDirections, unchanged. The private
 * constructor leaves the companion functions as the only way in. Nullable parameters default to
 * null and are forwarded without change.
 */
package com.prinoza.android.tveapps.app.feature.empty

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainComponentsDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem

class EmptyFragmentDirections private constructor() {
  companion object {
    fun actionToHomeFragment(): NavDirections = NavGraphMainComponentsDirections.actionToHomeFragment()

    fun actionToSearchFragment(searchText: String? = null):
        NavDirections = NavGraphMainComponentsDirections.actionToSearchFragment(searchText)

    fun actionToMovieIndexFragment(): NavDirections = NavGraphMainComponentsDirections.actionToMovieIndexFragment()

    fun actionToShowIndexFragment(): NavDirections = NavGraphMainComponentsDirections.actionToShowIndexFragment()

    fun actionToSettingsFragment(section: SettingItem? = null):
        NavDirections = NavGraphMainComponentsDirections.actionToSettingsFragment(section)

    /**
     * Navigating from this screen to another empty screen requires a new non-null name, which
     * EmptyFragmentArgs then reads on the destination.
     */
    fun actionToEmptyFragment(fragmentName: String):
        NavDirections = NavGraphMainComponentsDirections.actionToEmptyFragment(fragmentName)

    fun actionToInfoDialog(params: Params): NavDirections = NavGraphMainComponentsDirections.actionToInfoDialog(params)

    fun actionToLivetvFragment(): NavDirections = NavGraphMainComponentsDirections.actionToLivetvFragment()

    fun actionToDocumentaryIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToDocumentaryIndexFragment()

    fun actionToProviderAuth(): NavDirections = NavGraphMainComponentsDirections.actionToProviderAuth()

    /**
     * requestKey is forwarded unchanged to the input dialog action.
     */
    fun actionToInputDialog(requestKey: String): NavDirections = NavGraphMainComponentsDirections.actionToInputDialog(requestKey)
  }
}

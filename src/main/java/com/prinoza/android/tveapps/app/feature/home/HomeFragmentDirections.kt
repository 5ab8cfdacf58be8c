/*
 * Navigation entry points reachable from the home screen. Each method forwards to the matching
 * action of NavGraphMainComponentsDirections and returns that NavDirections for a NavController to
 * navigate with. The private constructor and companion object mean these are only called
 * statically, never on an instance. Where arguments are optional they default to null, so search
 * opens without preset text and settings open without a chosen section unless a caller passes one.
 */
package com.prinoza.android.tveapps.app.feature.home

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainComponentsDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem

class HomeFragmentDirections private constructor() {
  companion object {
    public fun actionToHomeFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToHomeFragment()

    /**
     * A null searchText opens search empty.
     */
    public fun actionToSearchFragment(searchText: String? = null): NavDirections =
        NavGraphMainComponentsDirections.actionToSearchFragment(searchText)

    public fun actionToMovieIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToMovieIndexFragment()

    public fun actionToShowIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToShowIndexFragment()

    /**
     * A null section opens settings without a preselected SettingItem.
     */
    public fun actionToSettingsFragment(section: SettingItem? = null): NavDirections =
        NavGraphMainComponentsDirections.actionToSettingsFragment(section)

    public fun actionToEmptyFragment(fragmentName: String): NavDirections =
        NavGraphMainComponentsDirections.actionToEmptyFragment(fragmentName)

    public fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphMainComponentsDirections.actionToInfoDialog(params)

    public fun actionToLivetvFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToLivetvFragment()

    public fun actionToDocumentaryIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToDocumentaryIndexFragment()

    public fun actionToProviderAuth(): NavDirections =
        NavGraphMainComponentsDirections.actionToProviderAuth()

    /**
     * requestKey is passed through unchanged to the input dialog action.
     */
    public fun actionToInputDialog(requestKey: String): NavDirections =
        NavGraphMainComponentsDirections.actionToInputDialog(requestKey)
  }
}

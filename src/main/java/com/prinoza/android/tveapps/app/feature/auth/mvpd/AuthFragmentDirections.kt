/*
 * Lets the auth screen navigate to the main top-level destinations. Every action here passes
 * straight through to the matching NavGraphMainComponentsDirections action and forwards its
 * arguments unchanged. The destinations reached from here are therefore defined by that shared
 * graph, and a change there shows up here.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainComponentsDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem

class AuthFragmentDirections private constructor() {
  companion object {
    fun actionToHomeFragment(): NavDirections = NavGraphMainComponentsDirections.actionToHomeFragment()

    /**
     * Leaving searchText at its default of null opens search with no preset text.
     */
    fun actionToSearchFragment(searchText: String? = null): NavDirections =
        NavGraphMainComponentsDirections.actionToSearchFragment(searchText)

    fun actionToMovieIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToMovieIndexFragment()

    fun actionToShowIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToShowIndexFragment()

    /**
     * A null section opens settings without picking an item.
     */
    fun actionToSettingsFragment(section: SettingItem? = null): NavDirections =
        NavGraphMainComponentsDirections.actionToSettingsFragment(section)

    fun actionToEmptyFragment(fragmentName: String): NavDirections =
        NavGraphMainComponentsDirections.actionToEmptyFragment(fragmentName)

    fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphMainComponentsDirections.actionToInfoDialog(params)

    fun actionToLivetvFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToLivetvFragment()

    fun actionToDocumentaryIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToDocumentaryIndexFragment()

    /**
     * This leads to the provider sign-in flow in the shared graph.
     */
    fun actionToProviderAuth(): NavDirections =
        NavGraphMainComponentsDirections.actionToProviderAuth()

    fun actionToInputDialog(requestKey: String): NavDirections =
        NavGraphMainComponentsDirections.actionToInputDialog(requestKey)
  }
}

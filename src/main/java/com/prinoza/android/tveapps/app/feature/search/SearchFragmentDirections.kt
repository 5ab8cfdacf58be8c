/*
 * Builds NavDirections for navigations from the search screen. Each function forwards to the
 * function of the same name on NavGraphMainComponentsDirections, which is a different graph class
 * from the one the roadblock directions use. Most of these actions take no arguments. The
 * settings, search, empty-fragment, info-dialog and input-dialog actions pass their single
 * argument through unchanged.
 */
package com.prinoza.android.tveapps.app.feature.search

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainComponentsDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem

public class SearchFragmentDirections private constructor() {
  public companion object {
    public fun actionToHomeFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToHomeFragment()

    /**
     * Search can navigate to itself. searchText defaults to null, the same value
     * SearchFragmentArgs produces when the argument is absent.
     */
    public fun actionToSearchFragment(searchText: String? = null): NavDirections =
        NavGraphMainComponentsDirections.actionToSearchFragment(searchText)

    public fun actionToMovieIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToMovieIndexFragment()

    public fun actionToShowIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToShowIndexFragment()

    /**
     * section defaults to null, so a call with no arguments opens settings without choosing a
     * SettingItem.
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

    /**
     * Unlike auth in the roadblock directions, this action takes no video or content type.
     */
    public fun actionToProviderAuth(): NavDirections =
        NavGraphMainComponentsDirections.actionToProviderAuth()

    /**
     * requestKey is required and has no default, so every caller must supply its own key.
     */
    public fun actionToInputDialog(requestKey: String): NavDirections =
        NavGraphMainComponentsDirections.actionToInputDialog(requestKey)
  }
}

/*
 * Navigation actions for the show index screen, each returning the matching NavDirections from the
 * main components graph with its argument passed unchanged. The private constructor blocks
 * instances, so every action is called through the companion object.
 */
package com.prinoza.android.tveapps.app.feature.showindex

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainComponentsDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem

class ShowIndexFragmentDirections private constructor() {
  companion object {
    fun actionToHomeFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToHomeFragment()

    /**
     * A null search text is forwarded as is; its handling is left to the target action.
     */
    fun actionToSearchFragment(searchText: String? = null): NavDirections =
        NavGraphMainComponentsDirections.actionToSearchFragment(searchText)

    fun actionToMovieIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToMovieIndexFragment()

    fun actionToShowIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToShowIndexFragment()

    /**
     * Omitting section passes null, opening settings with no section given.
     */
    fun actionToSettingsFragment(section: SettingItem? = null): NavDirections =
        NavGraphMainComponentsDirections.actionToSettingsFragment(section)

    /**
     * fragmentName is forwarded as the empty fragment's argument.
     */
    fun actionToEmptyFragment(fragmentName: String): NavDirections =
        NavGraphMainComponentsDirections.actionToEmptyFragment(fragmentName)

    /**
     * Params are handed to the info dialog action as given.
     */
    fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphMainComponentsDirections.actionToInfoDialog(params)

    fun actionToLivetvFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToLivetvFragment()

    fun actionToDocumentaryIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToDocumentaryIndexFragment()

    fun actionToProviderAuth(): NavDirections =
        NavGraphMainComponentsDirections.actionToProviderAuth()

    /**
     * requestKey is passed to the input dialog action unchanged.
     */
    fun actionToInputDialog(requestKey: String): NavDirections =
        NavGraphMainComponentsDirections.actionToInputDialog(requestKey)
  }
}

/*
 * Lists the global navigation actions reachable from the documentary index screen. Each action
 * returns the NavDirections built by NavGraphMainComponentsDirections, unchanged. The private
 * constructor leaves the companion functions as the only entry points, and callers hand the result
 * to a NavController. Optional search text and settings section default to null and are forwarded
 * as they are.
 */
package com.prinoza.android.tveapps.app.feature.documentaryindex

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainComponentsDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem

class DocumentaryIndexFragmentDirections private constructor() {
  companion object {
    fun actionToHomeFragment(): NavDirections = NavGraphMainComponentsDirections.actionToHomeFragment()

    /**
     * The null default is passed through unchanged, so omitting searchText and passing null yield
     * the same directions.
     */
    fun actionToSearchFragment(searchText: String? = null):
        NavDirections = NavGraphMainComponentsDirections.actionToSearchFragment(searchText)

    fun actionToMovieIndexFragment(): NavDirections = NavGraphMainComponentsDirections.actionToMovieIndexFragment()

    fun actionToShowIndexFragment(): NavDirections = NavGraphMainComponentsDirections.actionToShowIndexFragment()

    fun actionToSettingsFragment(section: SettingItem? = null):
        NavDirections = NavGraphMainComponentsDirections.actionToSettingsFragment(section)

    /**
     * fragmentName is non-null here, matching EmptyFragmentArgs, which rejects a missing or null
     * fragment_name when the target reads its arguments.
     */
    fun actionToEmptyFragment(fragmentName: String):
        NavDirections = NavGraphMainComponentsDirections.actionToEmptyFragment(fragmentName)

    fun actionToInfoDialog(params: Params): NavDirections = NavGraphMainComponentsDirections.actionToInfoDialog(params)

    fun actionToLivetvFragment(): NavDirections = NavGraphMainComponentsDirections.actionToLivetvFragment()

    /**
     * This action points back at this same screen, so it can be used while already on it.
     */
    fun actionToDocumentaryIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToDocumentaryIndexFragment()

    fun actionToProviderAuth(): NavDirections = NavGraphMainComponentsDirections.actionToProviderAuth()

    fun actionToInputDialog(requestKey: String): NavDirections = NavGraphMainComponentsDirections.actionToInputDialog(requestKey)
  }
}

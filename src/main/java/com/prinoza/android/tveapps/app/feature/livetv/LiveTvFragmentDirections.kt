/*
 * Exposes, under this fragment's name, the navigation actions shared across the main graph. Each
 * factory function returns what the matching NavGraphMainComponentsDirections function returns,
 * with its arguments passed through unchanged. The private constructor leaves the companion
 * functions as the only way to use it.
 */
package com.prinoza.android.tveapps.app.feature.livetv

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainComponentsDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem

class LiveTvFragmentDirections private constructor() {
  companion object {
    public fun actionToHomeFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToHomeFragment()

    /**
     * The null default is forwarded as is, so callers may leave out searchText. The same holds for
     * section in actionToSettingsFragment.
     */
    public fun actionToSearchFragment(searchText: String? = null): NavDirections =
        NavGraphMainComponentsDirections.actionToSearchFragment(searchText)

    public fun actionToMovieIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToMovieIndexFragment()

    public fun actionToShowIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToShowIndexFragment()

    public fun actionToSettingsFragment(section: SettingItem? = null): NavDirections =
        NavGraphMainComponentsDirections.actionToSettingsFragment(section)

    /**
     * fragmentName is required and has no default, unlike the nullable arguments above.
     */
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

    public fun actionToInputDialog(requestKey: String): NavDirections =
        NavGraphMainComponentsDirections.actionToInputDialog(requestKey)
  }
}

/*
 * Gives the navigation actions available from the movie index screen, each forwarding to the
 * matching action of the main component graph's shared directions. Callers use the companion
 * functions and hand the returned NavDirections to a NavController. Optional arguments default to
 * null, so the target gets no search text or settings section unless one is passed.
 */
package com.prinoza.android.tveapps.app.feature.movieindex

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainComponentsDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
public class MovieIndexFragmentDirections private constructor() {
  public companion object {
    public fun actionToHomeFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToHomeFragment()

    public fun actionToSearchFragment(searchText: String? = null): NavDirections =
        NavGraphMainComponentsDirections.actionToSearchFragment(searchText)

    public fun actionToMovieIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToMovieIndexFragment()

    public fun actionToShowIndexFragment(): NavDirections =
        NavGraphMainComponentsDirections.actionToShowIndexFragment()

    public fun actionToSettingsFragment(section: SettingItem? = null): NavDirections =
        NavGraphMainComponentsDirections.actionToSettingsFragment(section)

    /**
     * Unlike the other arguments, fragmentName is required and cannot be null.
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

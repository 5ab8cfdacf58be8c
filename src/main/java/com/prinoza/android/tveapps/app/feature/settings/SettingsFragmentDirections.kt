/*
 * Exposes the navigation actions available from the settings screen. Each one delegates to
 * NavGraphMainComponentsDirections and passes its arguments through unchanged. The private
 * constructor means the companion functions are the only way in, and each returns a NavDirections
 * describing the target action and its arguments.
 */
package com.prinoza.android.tveapps.app.feature.settings

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainComponentsDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionToHomeFragment(): NavDirections =
            NavGraphMainComponentsDirections.actionToHomeFragment()

        /**
         * searchText defaults to null, so search can be opened without a query.
         */
        fun actionToSearchFragment(searchText: String? = null): NavDirections =
            NavGraphMainComponentsDirections.actionToSearchFragment(searchText)

        fun actionToMovieIndexFragment(): NavDirections =
            NavGraphMainComponentsDirections.actionToMovieIndexFragment()

        fun actionToShowIndexFragment(): NavDirections =
            NavGraphMainComponentsDirections.actionToShowIndexFragment()

        /**
         * section defaults to null, matching the null default of SettingsFragmentArgs.section.
         */
        fun actionToSettingsFragment(section: SettingItem? = null): NavDirections =
            NavGraphMainComponentsDirections.actionToSettingsFragment(section)

        /**
         * fragmentName has no default and must always be supplied.
         */
        fun actionToEmptyFragment(fragmentName: String): NavDirections =
            NavGraphMainComponentsDirections.actionToEmptyFragment(fragmentName)

        fun actionToInfoDialog(params: Params): NavDirections =
            NavGraphMainComponentsDirections.actionToInfoDialog(params)

        fun actionToLivetvFragment(): NavDirections =
            NavGraphMainComponentsDirections.actionToLivetvFragment()

        fun actionToDocumentaryIndexFragment(): NavDirections =
            NavGraphMainComponentsDirections.actionToDocumentaryIndexFragment()

        fun actionToProviderAuth(): NavDirections =
            NavGraphMainComponentsDirections.actionToProviderAuth()

        /**
         * requestKey is required and is passed to the input dialog action as given.
         */
        fun actionToInputDialog(requestKey: String): NavDirections =
            NavGraphMainComponentsDirections.actionToInputDialog(requestKey)

    }
}

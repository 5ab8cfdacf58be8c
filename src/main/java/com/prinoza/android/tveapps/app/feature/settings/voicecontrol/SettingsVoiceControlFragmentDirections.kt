/*
 * Gives this fragment named navigation actions by delegating every factory to
 * NavGraphSettingsDirections with the same arguments. The fragment can therefore reach each
 * settings-graph destination without knowing the graph-level class. The returned NavDirections
 * come straight from the graph, so destinations and arguments are defined there, not here.
 */
package com.prinoza.android.tveapps.app.feature.settings.voicecontrol

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
public class SettingsVoiceControlFragmentDirections private constructor() {
    public companion object {
        public fun actionToProfile(): NavDirections = NavGraphSettingsDirections.actionToProfile()

        /**
         * forceFocus defaults to false when a caller omits it. It is passed on unchanged to the
         * graph action.
         */
        public fun actionToProvider(forceFocus: Boolean = false): NavDirections =
                NavGraphSettingsDirections.actionToProvider(forceFocus)

        public fun actionToSupportFragment(): NavDirections =
                NavGraphSettingsDirections.actionToSupportFragment()

        public fun actionToLegalFragment(): NavDirections =
                NavGraphSettingsDirections.actionToLegalFragment()

        public fun actionToPrivacyChoicesFragment(): NavDirections =
                NavGraphSettingsDirections.actionToPrivacyChoicesFragment()

        public fun actionToAccessibilityFragment(): NavDirections =
                NavGraphSettingsDirections.actionToAccessibilityFragment()

        public fun actionToAdChoicesFragment(): NavDirections =
                NavGraphSettingsDirections.actionToAdChoicesFragment()

        /**
         * settingsItemType is passed on as given, and the scroll text destination decides how to
         * read it.
         */
        public fun actionToScrollTextFragment(settingsItemType: String): NavDirections =
                NavGraphSettingsDirections.actionToScrollTextFragment(settingsItemType)

        public fun actionToEnvironmentsFragment(): NavDirections =
                NavGraphSettingsDirections.actionToEnvironmentsFragment()

        public fun actionToVoiceControlFragment(): NavDirections =
                NavGraphSettingsDirections.actionToVoiceControlFragment()

        public fun actionToTroubleshootingFragment(): NavDirections =
                NavGraphSettingsDirections.actionToTroubleshootingFragment()

        /**
         * The Params object is handed to the info dialog action unchanged.
         */
        public fun actionToInfoDialog(params: Params): NavDirections =
                NavGraphSettingsDirections.actionToInfoDialog(params)

        /**
         * requestKey is passed through to the input dialog action as given.
         */
        public fun actionToInputDialog(requestKey: String): NavDirections =
                NavGraphSettingsDirections.actionToInputDialog(requestKey)

        public fun actionToLearnMoreDialog(): NavDirections =
                NavGraphSettingsDirections.actionToLearnMoreDialog()
    }
}

/*
 * Exposes the settings graph's navigation actions from the support screen: every function in the
 * companion forwards its arguments unchanged to the matching NavGraphSettingsDirections function
 * and returns the resulting NavDirections, so callers navigate with these objects and nothing here
 * holds state.
 */
package com.prinoza.android.tveapps.app.feature.settings.support

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
public class SettingSupportFragmentDirections private constructor() {
    public companion object {

        public fun actionToProfile(): NavDirections =
            NavGraphSettingsDirections.actionToProfile()

        /**
         * When the caller omits forceFocus, false is forwarded.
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
         * The settingsItemType string is passed through as given; no check on its value happens
         * here.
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
         * Params is forwarded unchanged to the info dialog action.
         */
        public fun actionToInfoDialog(params: Params): NavDirections =
            NavGraphSettingsDirections.actionToInfoDialog(params)

        /**
         * The requestKey string is handed to the input dialog action unchanged; none of these
         * functions validate their arguments.
         */
        public fun actionToInputDialog(requestKey: String): NavDirections =
            NavGraphSettingsDirections.actionToInputDialog(requestKey)

        public fun actionToLearnMoreDialog(): NavDirections =
            NavGraphSettingsDirections.actionToLearnMoreDialog()
    }
}

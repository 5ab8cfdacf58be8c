/*
 * Gives the info dialog's screen a set of navigation actions by forwarding each call to the
 * matching action on NavGraphSettingsDirections. Nothing is built here. Each function returns the
 * NavDirections produced by that class and passes its arguments through unchanged.
 */
package com.prinoza.android.tveapps.app.feature.info

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSettingsDirections

/**
 * The private constructor leaves the companion object as the only way to reach these actions.
 */
class InfoFragmentDirections private constructor() {
    companion object {
        fun actionToProfile(): NavDirections = NavGraphSettingsDirections.actionToProfile()

        /**
         * forceFocus defaults to false, so actionToProvider() and actionToProvider(false) produce
         * the same directions.
         */
        fun actionToProvider(forceFocus: Boolean = false): NavDirections =
            NavGraphSettingsDirections.actionToProvider(forceFocus)

        fun actionToSupportFragment(): NavDirections = NavGraphSettingsDirections.actionToSupportFragment()

        fun actionToLegalFragment(): NavDirections = NavGraphSettingsDirections.actionToLegalFragment()

        fun actionToPrivacyChoicesFragment(): NavDirections =
            NavGraphSettingsDirections.actionToPrivacyChoicesFragment()

        fun actionToAccessibilityFragment(): NavDirections =
            NavGraphSettingsDirections.actionToAccessibilityFragment()

        fun actionToAdChoicesFragment(): NavDirections = NavGraphSettingsDirections.actionToAdChoicesFragment()

        fun actionToScrollTextFragment(settingsItemType: String): NavDirections =
            NavGraphSettingsDirections.actionToScrollTextFragment(settingsItemType)

        fun actionToEnvironmentsFragment(): NavDirections =
            NavGraphSettingsDirections.actionToEnvironmentsFragment()

        fun actionToVoiceControlFragment(): NavDirections =
            NavGraphSettingsDirections.actionToVoiceControlFragment()

        fun actionToTroubleshootingFragment(): NavDirections =
            NavGraphSettingsDirections.actionToTroubleshootingFragment()

        /**
         * The requestKey inside params is the key under which InfoFragment posts its
         * InfoResultType, so a caller listens on that same key.
         */
        fun actionToInfoDialog(params: Params): NavDirections =
            NavGraphSettingsDirections.actionToInfoDialog(params)

        fun actionToInputDialog(requestKey: String): NavDirections =
            NavGraphSettingsDirections.actionToInputDialog(requestKey)

        fun actionToLearnMoreDialog(): NavDirections = NavGraphSettingsDirections.actionToLearnMoreDialog()
    }
}

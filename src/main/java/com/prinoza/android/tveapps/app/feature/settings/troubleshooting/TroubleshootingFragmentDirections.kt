/*
 * Supplies the navigation actions available from the troubleshooting screen, each one forwarding
 * straight to the matching global action of the settings graph and returning its NavDirections
 * unchanged. It keeps no state and adds no logic, so every destination and argument is defined by
 * NavGraphSettingsDirections.
 */
package com.prinoza.android.tveapps.app.feature.settings.troubleshooting

import androidx.navigation.NavDirections

import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class TroubleshootingFragmentDirections private constructor() {
    companion object {
        fun actionToProfile(): NavDirections = NavGraphSettingsDirections.actionToProfile()
        /**
         * When omitted, forceFocus defaults to false, and it is passed through as is.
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
        /**
         * settingsItemType is forwarded unchecked as the destination's argument.
         */
        fun actionToScrollTextFragment(settingsItemType: String): NavDirections =
            NavGraphSettingsDirections.actionToScrollTextFragment(settingsItemType)

        fun actionToEnvironmentsFragment(): NavDirections = NavGraphSettingsDirections.actionToEnvironmentsFragment()
        fun actionToVoiceControlFragment(): NavDirections = NavGraphSettingsDirections.actionToVoiceControlFragment()
        fun actionToTroubleshootingFragment(): NavDirections =
            NavGraphSettingsDirections.actionToTroubleshootingFragment()

        fun actionToInfoDialog(params: Params): NavDirections = NavGraphSettingsDirections.actionToInfoDialog(params)
        /**
         * requestKey is forwarded unchanged as the input dialog's argument.
         */
        fun actionToInputDialog(requestKey: String): NavDirections =
            NavGraphSettingsDirections.actionToInputDialog(requestKey)

        fun actionToLearnMoreDialog(): NavDirections = NavGraphSettingsDirections.actionToLearnMoreDialog()
    }
}

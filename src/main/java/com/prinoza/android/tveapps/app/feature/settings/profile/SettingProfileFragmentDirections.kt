/*
 * Supplies the profile settings screen with its navigation directions: each function in the
 * companion returns a NavDirections object built by NavGraphSettingsDirections, so every
 * destination reachable from here is an action of the settings graph. Callers hand the result to a
 * NavController, and since the functions hold no state they can be called in any order.
 */
package com.prinoza.android.tveapps.app.feature.settings.profile

import androidx.navigation.NavDirections

import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
class SettingProfileFragmentDirections private constructor() {
    companion object {
        fun actionToProfile(): NavDirections =
            NavGraphSettingsDirections.actionToProfile()

        /**
         * forceFocus defaults to false when omitted and is forwarded unchanged as the
         * destination's argument.
         */
        fun actionToProvider(forceFocus: Boolean = false): NavDirections =
            NavGraphSettingsDirections.actionToProvider(forceFocus)

        fun actionToSupportFragment(): NavDirections =
            NavGraphSettingsDirections.actionToSupportFragment()

        fun actionToLegalFragment(): NavDirections =
            NavGraphSettingsDirections.actionToLegalFragment()

        fun actionToPrivacyChoicesFragment(): NavDirections =
            NavGraphSettingsDirections.actionToPrivacyChoicesFragment()

        fun actionToAccessibilityFragment(): NavDirections =
            NavGraphSettingsDirections.actionToAccessibilityFragment()

        fun actionToAdChoicesFragment(): NavDirections =
            NavGraphSettingsDirections.actionToAdChoicesFragment()

        /**
         * settingsItemType is passed through as is, so what the destination shows depends on how
         * it reads this string.
         */
        fun actionToScrollTextFragment(settingsItemType: String): NavDirections =
            NavGraphSettingsDirections.actionToScrollTextFragment(settingsItemType)

        fun actionToEnvironmentsFragment(): NavDirections =
            NavGraphSettingsDirections.actionToEnvironmentsFragment()

        fun actionToVoiceControlFragment(): NavDirections =
            NavGraphSettingsDirections.actionToVoiceControlFragment()

        fun actionToTroubleshootingFragment(): NavDirections =
            NavGraphSettingsDirections.actionToTroubleshootingFragment()

        fun actionToInfoDialog(params: Params): NavDirections =
            NavGraphSettingsDirections.actionToInfoDialog(params)

        /**
         * requestKey is forwarded unchanged to the input dialog.
         */
        fun actionToInputDialog(requestKey: String): NavDirections =
            NavGraphSettingsDirections.actionToInputDialog(requestKey)

        fun actionToLearnMoreDialog(): NavDirections =
            NavGraphSettingsDirections.actionToLearnMoreDialog()
    }
}

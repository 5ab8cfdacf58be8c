/*
 * Exposes the navigation actions available from the privacy-choices screen. Each function forwards
 * to the action of the same name on NavGraphSettingsDirections and returns its NavDirections
 * unchanged, so every destination here belongs to the settings graph. The private constructor
 * means callers use only the companion functions.
 */
package com.prinoza.android.tveapps.app.feature.settings.privacychoices

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

@Suppress("ktlint:standard:argument-list-wrapping", "ktlint:standard:max-line-length")
class SettingPrivacyChoicesFragmentDirections private constructor() {
    companion object {
        fun actionToProfile(): NavDirections = NavGraphSettingsDirections.actionToProfile()

        /**
         * forceFocus defaults to false, so calling actionToProvider() with no argument passes
         * false to the graph action.
         */
        fun actionToProvider(forceFocus: Boolean = false): NavDirections = NavGraphSettingsDirections.actionToProvider(forceFocus)

        fun actionToSupportFragment(): NavDirections = NavGraphSettingsDirections.actionToSupportFragment()

        fun actionToLegalFragment(): NavDirections = NavGraphSettingsDirections.actionToLegalFragment()

        fun actionToPrivacyChoicesFragment(): NavDirections = NavGraphSettingsDirections.actionToPrivacyChoicesFragment()

        fun actionToAccessibilityFragment(): NavDirections = NavGraphSettingsDirections.actionToAccessibilityFragment()

        fun actionToAdChoicesFragment(): NavDirections = NavGraphSettingsDirections.actionToAdChoicesFragment()

        /**
         * settingsItemType is passed through unchanged as the scroll-text action's argument.
         */
        fun actionToScrollTextFragment(settingsItemType: String): NavDirections = NavGraphSettingsDirections.actionToScrollTextFragment(settingsItemType)

        fun actionToEnvironmentsFragment(): NavDirections = NavGraphSettingsDirections.actionToEnvironmentsFragment()

        fun actionToVoiceControlFragment(): NavDirections = NavGraphSettingsDirections.actionToVoiceControlFragment()

        fun actionToTroubleshootingFragment(): NavDirections = NavGraphSettingsDirections.actionToTroubleshootingFragment()

        /**
         * params is passed through unchanged to the info dialog action.
         */
        fun actionToInfoDialog(params: Params): NavDirections = NavGraphSettingsDirections.actionToInfoDialog(params)

        /**
         * requestKey is forwarded unchanged to the input dialog action.
         */
        fun actionToInputDialog(requestKey: String): NavDirections = NavGraphSettingsDirections.actionToInputDialog(requestKey)

        fun actionToLearnMoreDialog(): NavDirections = NavGraphSettingsDirections.actionToLearnMoreDialog()
    }
}

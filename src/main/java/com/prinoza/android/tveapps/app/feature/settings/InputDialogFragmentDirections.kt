/*
 * Exposes navigation actions under the input dialog's name, each delegating directly to
 * NavGraphSettingsDirections. This lets code holding this dialog reach the destinations listed
 * here. Each function just returns the delegated NavDirections, with its arguments forwarded
 * unchanged and no logic of its own. The private constructor leaves the companion functions as the
 * only way to use the class.
 */
package com.prinoza.android.tveapps.app.feature.settings

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

class InputDialogFragmentDirections private constructor() {
    companion object {
        fun actionToProfile(): NavDirections = NavGraphSettingsDirections.actionToProfile()

        /**
         * forceFocus defaults to false, so callers may omit it, and its value is passed through as
         * is.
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
         * settingsItemType is forwarded without any check on its value.
         */
        fun actionToScrollTextFragment(settingsItemType: String): NavDirections =
            NavGraphSettingsDirections.actionToScrollTextFragment(settingsItemType)

        fun actionToEnvironmentsFragment(): NavDirections =
            NavGraphSettingsDirections.actionToEnvironmentsFragment()

        fun actionToVoiceControlFragment(): NavDirections =
            NavGraphSettingsDirections.actionToVoiceControlFragment()

        fun actionToTroubleshootingFragment(): NavDirections =
            NavGraphSettingsDirections.actionToTroubleshootingFragment()

        /**
         * The Params object is handed on unchanged.
         */
        fun actionToInfoDialog(params: Params): NavDirections =
            NavGraphSettingsDirections.actionToInfoDialog(params)

        /**
         * requestKey is forwarded as given; a caller listening for a result must use the same
         * string it passes here.
         */
        fun actionToInputDialog(requestKey: String): NavDirections =
            NavGraphSettingsDirections.actionToInputDialog(requestKey)

        fun actionToLearnMoreDialog(): NavDirections =
            NavGraphSettingsDirections.actionToLearnMoreDialog()
    }
}

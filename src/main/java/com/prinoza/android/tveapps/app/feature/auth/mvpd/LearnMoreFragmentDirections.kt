/*
 * Lists the navigation actions available from the learn-more dialog, all taken from the settings
 * graph. Each one delegates to the matching NavGraphSettingsDirections action and passes its
 * arguments unchanged. The exits therefore match those of the other settings screens, including
 * the info, input and learn-more dialogs.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

class LearnMoreFragmentDirections private constructor() {
  companion object {
    fun actionToProfile(): NavDirections = NavGraphSettingsDirections.actionToProfile()

    /**
     * forceFocus defaults to false, so a call with no arguments opens the provider screen in its
     * plain mode.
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
     * The settings item type is passed as a string, and the destination reads it to pick which
     * text to show.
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

    fun actionToInputDialog(requestKey: String): NavDirections =
        NavGraphSettingsDirections.actionToInputDialog(requestKey)

    /**
     * This action points back to the learn-more dialog itself, so it can be stacked again from
     * here.
     */
    fun actionToLearnMoreDialog(): NavDirections =
        NavGraphSettingsDirections.actionToLearnMoreDialog()
  }
}

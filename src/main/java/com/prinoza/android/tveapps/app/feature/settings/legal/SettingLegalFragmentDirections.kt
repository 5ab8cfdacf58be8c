/*
 * Gives the legal screen its navigation actions by handing each one to the settings graph's shared
 * directions. Every action here therefore opens the same destination with the same arguments as
 * that graph's global action. The private constructor means callers can only use the companion
 * functions. Nothing is computed here: each function just passes its arguments through.
 */
package com.prinoza.android.tveapps.app.feature.settings.legal

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

class SettingLegalFragmentDirections private constructor() {
  companion object {
    fun actionToProfile(): NavDirections = NavGraphSettingsDirections.actionToProfile()

    /**
     * forceFocus defaults to false, so callers that leave it out get the same action as passing
     * false explicitly.
     */
    fun actionToProvider(forceFocus: Boolean = false): NavDirections =
        NavGraphSettingsDirections.actionToProvider(forceFocus)

    fun actionToSupportFragment(): NavDirections =
        NavGraphSettingsDirections.actionToSupportFragment()

    fun actionToLegalFragment(): NavDirections = NavGraphSettingsDirections.actionToLegalFragment()

    fun actionToPrivacyChoicesFragment(): NavDirections =
        NavGraphSettingsDirections.actionToPrivacyChoicesFragment()

    fun actionToAccessibilityFragment(): NavDirections =
        NavGraphSettingsDirections.actionToAccessibilityFragment()

    fun actionToAdChoicesFragment(): NavDirections =
        NavGraphSettingsDirections.actionToAdChoicesFragment()

    /**
     * The type string is passed through unchanged and not checked here.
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
     * The Params object is forwarded unchanged as the dialog's argument.
     */
    fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphSettingsDirections.actionToInfoDialog(params)

    /**
     * The request key is forwarded unchanged as the dialog's argument.
     */
    fun actionToInputDialog(requestKey: String): NavDirections =
        NavGraphSettingsDirections.actionToInputDialog(requestKey)

    fun actionToLearnMoreDialog(): NavDirections =
        NavGraphSettingsDirections.actionToLearnMoreDialog()
  }
}

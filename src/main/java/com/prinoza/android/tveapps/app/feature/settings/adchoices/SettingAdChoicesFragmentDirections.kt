/*
 * Supplies the navigation targets for the ad choices settings screen. Each factory in the
 * companion object forwards to NavGraphSettingsDirections, so every destination reachable from
 * here is defined once by the shared settings graph. Callers hand the returned NavDirections to a
 * navigation controller, and nothing here keeps state.
 */
package com.prinoza.android.tveapps.app.feature.settings.adchoices

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

/**
 * The private constructor leaves the companion object as the only entry point, so the class is
 * never instantiated.
 */
class SettingAdChoicesFragmentDirections private constructor() {
  companion object {
    public fun actionToProfile(): NavDirections = NavGraphSettingsDirections.actionToProfile()

    /**
     * forceFocus defaults to false, so actionToProvider() and actionToProvider(false) build the
     * same directions.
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
     * The settings item type string is passed through unchanged to the shared action as its
     * argument.
     */
    public fun actionToScrollTextFragment(settingsItemType: String): NavDirections =
        NavGraphSettingsDirections.actionToScrollTextFragment(settingsItemType)

    public fun actionToEnvironmentsFragment(): NavDirections =
        NavGraphSettingsDirections.actionToEnvironmentsFragment()

    public fun actionToVoiceControlFragment(): NavDirections =
        NavGraphSettingsDirections.actionToVoiceControlFragment()

    public fun actionToTroubleshootingFragment(): NavDirections =
        NavGraphSettingsDirections.actionToTroubleshootingFragment()

    public fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphSettingsDirections.actionToInfoDialog(params)

    public fun actionToInputDialog(requestKey: String): NavDirections =
        NavGraphSettingsDirections.actionToInputDialog(requestKey)

    public fun actionToLearnMoreDialog(): NavDirections =
        NavGraphSettingsDirections.actionToLearnMoreDialog()
  }
}

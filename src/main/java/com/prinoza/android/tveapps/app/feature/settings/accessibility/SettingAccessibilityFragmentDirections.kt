/*
 * Lists the navigation actions available from the accessibility settings screen. Each action
 * returns the NavDirections built by the matching global action in NavGraphSettingsDirections, so
 * this screen reaches the same destinations as the rest of the settings graph. Callers pass the
 * result to a NavController to navigate.
 */
package com.prinoza.android.tveapps.app.feature.settings.accessibility

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

/**
 * The private constructor means the class cannot be instantiated; actions are reached only through
 * the companion object.
 */
class SettingAccessibilityFragmentDirections private constructor() {
  companion object {
    fun actionToProfile(): NavDirections = NavGraphSettingsDirections.actionToProfile()

    /**
     * Defaults forceFocus to false, so callers that omit it get the same directions as passing
     * false explicitly.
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
     * The settingsItemType string is forwarded unchanged to the scroll text destination.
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
     * Params is forwarded unchanged to the info dialog directions.
     */
    fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphSettingsDirections.actionToInfoDialog(params)

    /**
     * The requestKey is forwarded unchanged to the input dialog directions.
     */
    fun actionToInputDialog(requestKey: String): NavDirections =
        NavGraphSettingsDirections.actionToInputDialog(requestKey)

    fun actionToLearnMoreDialog(): NavDirections =
        NavGraphSettingsDirections.actionToLearnMoreDialog()
  }
}

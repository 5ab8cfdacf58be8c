/*
 * Lists the navigation actions reachable from the provider settings screen. Each method forwards
 * its arguments unchanged to NavGraphSettingsDirections, which builds the NavDirections. Any
 * argument handling or destination wiring lives there, not here.
 */
package com.prinoza.android.tveapps.app.feature.settings.provider

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

/**
 * The private constructor blocks instances, so callers reach the actions only through the
 * companion object.
 */
class SettingProviderFragmentDirections private constructor() {
  companion object {
    fun actionToProfile(): NavDirections = NavGraphSettingsDirections.actionToProfile()

    /**
     * The default of false matches the default of SettingProviderFragmentArgs.forceFocus, so a
     * call without an argument and a bundle without the key both end up false.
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
     * settingsItemType is passed on as given, with no check here.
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
     * params is handed on unchanged to build the info dialog action.
     */
    fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphSettingsDirections.actionToInfoDialog(params)

    /**
     * requestKey is passed through untouched, with no check for empty or duplicate keys here.
     */
    fun actionToInputDialog(requestKey: String): NavDirections =
        NavGraphSettingsDirections.actionToInputDialog(requestKey)

    fun actionToLearnMoreDialog(): NavDirections =
        NavGraphSettingsDirections.actionToLearnMoreDialog()
  }
}

/*
 * Lists the navigation actions that are reachable from the scroll text screen. Each one forwards
 * to NavGraphSettingsDirections with the same arguments, so that class defines the destinations
 * and how arguments are packed. The private constructor leaves the companion as the only way in. A
 * NavDirections value pairs an action id with its argument bundle.
 */
package com.prinoza.android.tveapps.app.feature.settings.scrolltextsettings

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

public class SettingScrollTextFragmentDirections private constructor() {
  public companion object {
    public fun actionToProfile(): NavDirections = NavGraphSettingsDirections.actionToProfile()

    /**
     * Because forceFocus defaults to false, actionToProvider() is the same call as
     * actionToProvider(false).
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
     * Pass one of SettingScrollTextFragment's companion keys (NIELSEN, TERM_OF_USE,
     * PRIVACY_NOTICE), because the view model maps any other string to empty text.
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

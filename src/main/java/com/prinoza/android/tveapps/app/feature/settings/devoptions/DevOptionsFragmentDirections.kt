/*
 * Supplies the navigation targets for the developer options screen by forwarding each companion
 * factory to NavGraphSettingsDirections. Every action here matches the shared settings graph, so
 * the same destinations and arguments are available as from other settings screens. The returned
 * NavDirections are passed to a navigation controller, and no state is kept.
 */
package com.prinoza.android.tveapps.app.feature.settings.devoptions

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.app.feature.info.Params

/**
 * The private constructor means only the companion object's functions are used; no instance is
 * ever created.
 */
class DevOptionsFragmentDirections private constructor() {
  companion object {
    public fun actionToProfile(): NavDirections = NavGraphSettingsDirections.actionToProfile()

    /**
     * With the default, actionToProvider() builds the same directions as actionToProvider(false).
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

    /**
     * The request key is forwarded unchanged, so the caller must use the same key when reading the
     * dialog's result.
     */
    public fun actionToInputDialog(requestKey: String): NavDirections =
        NavGraphSettingsDirections.actionToInputDialog(requestKey)

    public fun actionToLearnMoreDialog(): NavDirections =
        NavGraphSettingsDirections.actionToLearnMoreDialog()
  }
}

/*
 * Creates the NavDirections objects for the settings graph's actions. Callers pick a factory in
 * the companion object, which returns either an ActionOnlyNavDirections holding just an action id
 * or one of the private data classes. Each data class's arguments getter packs its constructor
 * value into a Bundle under a fixed key. Passing the result to NavController.navigate sends that
 * Bundle to the destination, which reads the values back by the same keys.
 */
package com.prinoza.android.tveapps

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point, so the class
 * itself is never instantiated.
 */
public class NavGraphSettingsDirections private constructor() {
  private data class ActionToProvider(
    public val forceFocus: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_provider

    /**
     * A fresh Bundle is built on each read, so editing one returned Bundle does not change the
     * next; the key string must match the name the destination reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("forceFocus", this.forceFocus)
        return result
      }
  }

  private data class ActionToScrollTextFragment(
    public val settingsItemType: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_scroll_text_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("settingsItemType", this.settingsItemType)
        return result
      }
  }

  private data class ActionToInfoDialog(
    public val params: Params
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_info_dialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs against the Params class, not the value, so every call takes the same
        // branch. Parcelable wins if Params implements both interfaces, and if it implements
        // neither, reading arguments throws instead of construction failing.
        if (Parcelable::class.java.isAssignableFrom(Params::class.java)) {
          result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Params::class.java)) {
          result.putSerializable("params", this.params as Serializable)
        } else {
          throw UnsupportedOperationException(Params::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionToInputDialog(
    public val requestKey: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_input_dialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        return result
      }
  }

  public companion object {
    public fun actionToProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_to_profile)

    /**
     * forceFocus defaults to false, matching the data class default, so actionToProvider() puts
     * false in the Bundle.
     */
    public fun actionToProvider(forceFocus: Boolean = false): NavDirections =
        ActionToProvider(forceFocus)

    public fun actionToSupportFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_support_fragment)

    public fun actionToLegalFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_legal_fragment)

    public fun actionToPrivacyChoicesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_privacy_choices_fragment)

    public fun actionToAccessibilityFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_accessibility_fragment)

    public fun actionToAdChoicesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_ad_choices_fragment)

    public fun actionToScrollTextFragment(settingsItemType: String): NavDirections =
        ActionToScrollTextFragment(settingsItemType)

    public fun actionToEnvironmentsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_environments_fragment)

    public fun actionToVoiceControlFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_voice_control_fragment)

    public fun actionToTroubleshootingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_troubleshooting_fragment)

    /**
     * Accepts any Params; whether it fits in a Bundle is only checked later, when arguments is
     * read.
     */
    public fun actionToInfoDialog(params: Params): NavDirections = ActionToInfoDialog(params)

    public fun actionToInputDialog(requestKey: String): NavDirections = ActionToInputDialog(requestKey)

    public fun actionToLearnMoreDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_to_learn_more_dialog)
  }
}

/*
 * Supplies argument-free NavDirections for two sign-in actions; each factory wraps one action id
 * in an ActionOnlyNavDirections.
 */
package com.prinoza.android.tveapps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class NavGraphSvodSignInDirections private constructor() {
  public companion object {
    public fun actionToStartFreeTrialFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_start_free_trial_fragment)

    public fun actionToSignInFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_sign_in_fragment)
  }
}

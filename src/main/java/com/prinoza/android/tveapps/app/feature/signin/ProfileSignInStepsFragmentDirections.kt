/*
 * Exposes the two navigation actions available from the profile sign-in steps screen by forwarding
 * them to NavGraphProfileSignInDirections. The private constructor leaves the companion functions
 * as the only entry points.
 */
package com.prinoza.android.tveapps.app.feature.signin

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphProfileSignInDirections
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.info.Params

class ProfileSignInStepsFragmentDirections private constructor() {
  companion object {
    fun actionToProfileSignInSteps(mode: ProfileAuthMode): NavDirections =
        NavGraphProfileSignInDirections.actionToProfileSignInSteps(mode)

    fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphProfileSignInDirections.actionToInfoDialog(params)
  }
}

/*
 * Gives this screen's navigation actions by delegating to the generated directions of the SVOD
 * sign-in graph.
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSvodSignInDirections

/**
 * The private constructor leaves only the companion's factory functions usable.
 */
class SignInFragmentDirections private constructor() {
  companion object {
    fun actionToStartFreeTrialFragment(): NavDirections =
        NavGraphSvodSignInDirections.actionToStartFreeTrialFragment()

    fun actionToSignInFragment(): NavDirections =
        NavGraphSvodSignInDirections.actionToSignInFragment()
  }
}

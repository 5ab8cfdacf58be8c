/*
 * Exposes the free-trial and sign-in navigation actions, each delegating to the matching action
 * generated in NavGraphSvodSignInDirections.
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSvodSignInDirections

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class StartFreeTrialFragmentDirections private constructor() {
    companion object{

        fun actionToStartFreeTrialFragment(

            ): NavDirections = NavGraphSvodSignInDirections.actionToStartFreeTrialFragment()

        fun actionToSignInFragment(): NavDirections = NavGraphSvodSignInDirections.actionToSignInFragment()
    }
}

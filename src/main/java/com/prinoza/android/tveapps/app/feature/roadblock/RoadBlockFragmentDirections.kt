/*
 * Exposes the sign-in nav graph's actions as this fragment's directions; the private constructor
 * means callers only use the companion functions.
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphSvodSignInDirections

class RoadBlockFragmentDirections private constructor() {
    companion object {
        fun actionToStartFreeTrialFragment(): NavDirections = NavGraphSvodSignInDirections.actionToStartFreeTrialFragment()
        fun actionToSignInFragment(): NavDirections = NavGraphSvodSignInDirections.actionToSignInFragment()
    }
}

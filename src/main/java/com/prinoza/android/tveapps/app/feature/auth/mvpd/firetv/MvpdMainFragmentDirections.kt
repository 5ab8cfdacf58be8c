/*
 * Exposes the auth graph's info and learn-more dialog actions under this screen's name; each call
 * returns the matching NavGraphAuthDirections action.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphAuthDirections
import com.prinoza.android.tveapps.app.feature.info.Params

class MvpdMainFragmentDirections private constructor() {
  companion object {
    fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphAuthDirections.actionToInfoDialog(params)

    fun actionToLearnMoreDialog(): NavDirections = NavGraphAuthDirections.actionToLearnMoreDialog()
  }
}

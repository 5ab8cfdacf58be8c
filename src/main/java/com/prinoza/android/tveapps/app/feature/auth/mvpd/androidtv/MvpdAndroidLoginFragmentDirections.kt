/*
 * Hands this fragment's navigation to the auth graph's shared actions for the info dialog and the
 * learn-more dialog, with a private constructor so only the companion functions are used.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.androidtv

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphAuthDirections
import com.prinoza.android.tveapps.app.feature.info.Params

class MvpdAndroidLoginFragmentDirections private constructor() {
  companion object {
    fun actionToInfoDialog(params: Params): NavDirections = NavGraphAuthDirections.actionToInfoDialog(params)

    fun actionToLearnMoreDialog(): NavDirections = NavGraphAuthDirections.actionToLearnMoreDialog()
  }
}

/*
 * Exposes one navigation action that opens the info dialog with the given Params by delegating to
 * the player graph's shared action.
 */
package com.prinoza.android.tveapps.app.feature.player

import androidx.navigation.NavDirections

import com.prinoza.android.tveapps.NavGraphPlayerDirections
import com.prinoza.android.tveapps.app.feature.info.Params

class VideoInfoDialogFragmentDirections private constructor() {
  companion object {
    fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphPlayerDirections.actionToInfoDialog(params)
  }
}

/*
 * Builds the navigation actions that the auth graph offers. Each companion factory returns a
 * NavDirections pairing an action id with a Bundle of arguments, which a NavController reads when
 * it navigates. The info-dialog action carries a Params value under "params", and the learn-more
 * action carries no arguments.
 */
package com.prinoza.android.tveapps

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import java.io.Serializable

class NavGraphAuthDirections private constructor() {
  companion object {
    fun actionToInfoDialog(params: Params): NavDirections = ActionToInfoDialog(params)

    fun actionToLearnMoreDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_to_learn_more_dialog)

    private data class ActionToInfoDialog(
      val params: Params,
    ) : NavDirections {
      override val actionId: Int = R.id.action_to_info_dialog

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // The check looks at the declared Params class, not the runtime value, so the same
          // branch is taken on every read. Parcelable wins when Params implements both interfaces.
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
  }
}

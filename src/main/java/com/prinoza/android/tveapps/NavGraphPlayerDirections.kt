/*
 * Supplies the one navigation action of the player graph. It opens the info dialog and passes a
 * Params value under the "params" key of its arguments Bundle.
 */
package com.prinoza.android.tveapps

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.app.feature.info.Params
import java.io.Serializable

class NavGraphPlayerDirections private constructor() {
  companion object {
    fun actionToInfoDialog(params: Params): NavDirections = ActionToInfoDialog(params)

    private data class ActionToInfoDialog(
      val params: Params,
    ) : NavDirections {
      override val actionId: Int = R.id.action_to_info_dialog

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // The class check picks the same branch on every call, and the cast that follows always
          // matches it. If Params implements neither interface, reading arguments throws
          // UnsupportedOperationException.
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

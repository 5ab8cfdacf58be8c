/*
 * Builds the navigation actions of the profile sign-in graph. One moves to the sign-in steps with
 * a ProfileAuthMode under "mode", and the other opens the info dialog with Params under "params".
 * Both are private data classes whose arguments getter creates a new Bundle on every read. It
 * chooses Parcelable or Serializable storage from the declared type.
 */
package com.prinoza.android.tveapps

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.info.Params
import java.io.Serializable

class NavGraphProfileSignInDirections private constructor() {
  companion object {
    fun actionToProfileSignInSteps(mode: ProfileAuthMode): NavDirections = ActionToProfileSignInSteps(mode)

    fun actionToInfoDialog(params: Params): NavDirections = ActionToInfoDialog(params)

    private data class ActionToProfileSignInSteps(
      val mode: ProfileAuthMode,
    ) : NavDirections {
      override val actionId: Int = R.id.action_to_profile_sign_in_steps

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // Parcelable is checked first. A Kotlin enum that does not implement Parcelable is still
          // Serializable through java.lang.Enum, so it takes the putSerializable branch, which
          // matches the error text's mention of enums.
          if (Parcelable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
            result.putSerializable("mode", this.mode as Serializable)
          } else {
            throw UnsupportedOperationException(ProfileAuthMode::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
        }
    }

    private data class ActionToInfoDialog(
      val params: Params,
    ) : NavDirections {
      override val actionId: Int = R.id.action_to_info_dialog

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // Same scheme as for "mode": the exception fires only when the arguments getter runs.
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

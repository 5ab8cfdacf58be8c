/*
 * Supplies the two argument-free navigation actions of the provider-selection graph, each an
 * ActionOnlyNavDirections that holds only an action id.
 */
package com.prinoza.android.tveapps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphMvpdDirections private constructor() {
  companion object {
    fun actionToMvpdSelectProviderFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_mvpd_select_provider_fragment)

    fun actionToMvpdSearchProvidersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_mvpd_search_providers_fragment)
  }
}

/*
 * Gives this screen its navigation actions by forwarding to the graph-level
 * NavGraphMvpdDirections. The private constructor leaves only the companion functions usable.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMvpdDirections

public class MvpdSearchProviderFragmentDirections private constructor() {
  public companion object {
    public fun actionToMvpdSelectProviderFragment(): NavDirections =
        NavGraphMvpdDirections.actionToMvpdSelectProviderFragment()

    public fun actionToMvpdSearchProvidersFragment(): NavDirections =
        NavGraphMvpdDirections.actionToMvpdSearchProvidersFragment()
  }
}

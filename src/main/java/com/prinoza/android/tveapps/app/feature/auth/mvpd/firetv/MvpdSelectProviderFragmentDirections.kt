/*
 * Forwards this screen's navigation actions to the graph-level NavGraphMvpdDirections, so both
 * actions come from one place; the private constructor leaves only the companion functions usable.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMvpdDirections

class MvpdSelectProviderFragmentDirections private constructor() {
    companion object {
        fun actionToMvpdSelectProviderFragment(): NavDirections = NavGraphMvpdDirections.actionToMvpdSelectProviderFragment()
        
        fun actionToMvpdSearchProvidersFragment(): NavDirections = NavGraphMvpdDirections.actionToMvpdSearchProvidersFragment()
    }
}

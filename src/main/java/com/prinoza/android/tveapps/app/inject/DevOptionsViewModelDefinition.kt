/*
 * Builds a DevOptionsViewModel for Koin, resolving its three dependencies from the scope by type;
 * caller-supplied parameters are unused.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.settings.devoptions.DevOptionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DevOptionsViewModelDefinition : Function2<Scope, ParametersHolder, DevOptionsViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DevOptionsViewModel {
    // Resolution fails if any type here is unregistered.
    return DevOptionsViewModel(
      devOptionsRepository = scope.get(),
      appStateRepository = scope.get(),
      buildProvider = scope.get(),
    )
  }
}

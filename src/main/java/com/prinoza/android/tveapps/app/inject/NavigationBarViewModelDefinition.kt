/*
 * Supplies Koin with a NavigationBarViewModel built by its no-argument constructor.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.common.viewmodel.NavigationBarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationBarViewModelDefinition : Function2<Scope, ParametersHolder, NavigationBarViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): NavigationBarViewModel {
    // Uses neither scope nor parameters; each invocation returns a new instance.
    return NavigationBarViewModel()
  }
}

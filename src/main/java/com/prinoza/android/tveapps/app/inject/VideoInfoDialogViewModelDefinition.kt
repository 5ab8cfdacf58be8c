/*
 * Builds a VideoInfoDialogViewModel for Koin from one DevOptionsRepository taken from the scope.
 * The type argument is written out, though the named parameter would infer it, and request
 * parameters are ignored.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.player.VideoInfoDialogViewModel
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoInfoDialogViewModelDefinition : (Scope, ParametersHolder) -> VideoInfoDialogViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): VideoInfoDialogViewModel {
        return VideoInfoDialogViewModel(
            devOptionsRepository = scope.get<DevOptionsRepository>()
        )
    }
}

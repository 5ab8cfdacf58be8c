package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.signin.ProfileSignInSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to create an instance of ProfileSignInSharedViewModel,
 * along with the specific scope definition.
 */
internal val ProfileSignInSharedViewModelDefinition: Scope.(ParametersHolder) -> ProfileSignInSharedViewModel = {
    ProfileSignInSharedViewModel(
        profileAuthRepository = get(),
        getConfigUseCase = get(),
        synchronizeProgressUseCase = get(),
        analyticsManager = get(),
        requestCapabilitiesUseCase = get()
    )
}

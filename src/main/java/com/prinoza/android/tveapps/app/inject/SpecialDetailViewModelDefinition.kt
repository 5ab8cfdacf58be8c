package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.app.feature.detail.SpecialDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpecialDetailViewModelDefinition :
    Function2<Scope, ParametersHolder, SpecialDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpecialDetailViewModel {
        // topicName is the only value read from the creation parameters, matched by its type.
        // Callers must pass it when requesting this view model, or creation fails. Every other
        // argument comes from the scope by type, with no qualifier.
        return SpecialDetailViewModel(
            topicName = params.get(),
            getSpecialDetailUseCase = scope.get(qualifier = null, parameters = null),
            getDetailListDataUseCase = scope.get(
                qualifier = null,
                parameters = null
            ),
            isUserSignInWithProviderUseCase = scope.get(
                qualifier = null,
                parameters = null
            ),
            addToMyListUseCase = scope.get(qualifier = null, parameters = null),
            removeFromMyListUseCase = scope.get(qualifier = null, parameters = null),
            existInMyListUseCase = scope.get(
                qualifier = null,
                parameters = null
            ),
            analyticDelegate = scope.get(
                qualifier = null,
                parameters = null
            ),
            isUserSignInIntoProfileUseCase = scope.get(
                qualifier = null,
                parameters = null
            ),
            observeCurrentUserUseCase = scope.get(qualifier = null, parameters = null),
            resProvider = scope.get(qualifier = null, parameters = null),
        )
    }
}

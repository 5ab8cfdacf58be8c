/*
 * Builds a GetCDNDecisionUseCase from two scope lookups: the config and CDN-decision repositories.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.GetCDNDecisionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are discarded, so callers cannot supply either repository at injection time.
 */
val GetCDNDecisionUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    GetCDNDecisionUseCase(
        configRepository = scope.get(),
        cdnDecisionRepository = scope.get()
    )
}

/*
 * Builds a SynchronizeProgressUseCase, resolving its single dependency from the Koin scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.SynchronizeProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal, so only this module can register it. The argument is positional, and its type is
 * inferred from the constructor's one parameter.
 */
internal val SynchronizeProgressUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    SynchronizeProgressUseCase(scope.get())
}

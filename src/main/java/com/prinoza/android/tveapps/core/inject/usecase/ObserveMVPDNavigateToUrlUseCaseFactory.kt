/*
 * Creates an ObserveMVPDNavigateToUrlUseCase, which needs no dependencies.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveMVPDNavigateToUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Neither the scope nor the parameters are used, but the lambda keeps the two-argument shape Koin
 * expects of a definition.
 */
val ObserveMVPDNavigateToUrlUseCaseFactory = { _: Scope, _: ParametersHolder -> ObserveMVPDNavigateToUrlUseCase() }

/*
 * Builds a CheckUserCredentialsChangedUseCase for Koin by resolving the SSO repository and the
 * build provider from the calling scope; the parameters holder is never read.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserCredentialsChangedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckUserCredentialsChangedUseCaseFactory : Function2<Scope, ParametersHolder, CheckUserCredentialsChangedUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckUserCredentialsChangedUseCase {
        // Each scope.get() resolves by the parameter's type, and a missing binding throws.
        return CheckUserCredentialsChangedUseCase(
            ssoRepository = scope.get(),
            buildProvider = scope.get(),)
    }
}

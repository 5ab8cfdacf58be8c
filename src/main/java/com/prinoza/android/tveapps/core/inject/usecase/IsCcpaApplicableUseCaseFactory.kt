/*
 * Supplies an IsCcpaApplicableUseCase to Koin, filling both constructor slots from the scope by
 * position and ignoring the parameters holder.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.privacypolicy.IsCcpaApplicableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsCcpaApplicableUseCaseFactory : Function2<Scope, ParametersHolder, IsCcpaApplicableUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsCcpaApplicableUseCase {
        // Each get() takes its type from the constructor parameter at that position.
        return IsCcpaApplicableUseCase(
            scope.get(),
            scope.get(),
        )
    }
}

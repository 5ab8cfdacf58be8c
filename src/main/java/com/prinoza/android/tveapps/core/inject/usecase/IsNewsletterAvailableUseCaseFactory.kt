/*
 * Builds IsNewsletterAvailableUseCase for Koin from the newsletter repository and the build
 * provider.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterAvailableUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsNewsletterAvailableUseCaseFactory : (Scope, ParametersHolder) -> IsNewsletterAvailableUseCase {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): IsNewsletterAvailableUseCase {
    // Both dependencies come from the same scope and are passed in constructor order, repository
    // first and build provider second, and Koin throws if either is missing.
    return IsNewsletterAvailableUseCase(
      scope.get<NewsletterRepository>(),
      scope.get<BuildProvider>()
    )
  }
}

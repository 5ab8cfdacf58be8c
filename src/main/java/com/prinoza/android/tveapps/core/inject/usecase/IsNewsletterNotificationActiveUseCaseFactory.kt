/*
 * Builds IsNewsletterNotificationActiveUseCase for Koin, handing it the newsletter repository from
 * the requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterNotificationActiveUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsNewsletterNotificationActiveUseCaseFactory : (Scope, ParametersHolder) -> IsNewsletterNotificationActiveUseCase {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): IsNewsletterNotificationActiveUseCase {
    // A new use case is made per call around the scope's NewsletterRepository, and Koin throws if
    // that type has no definition reachable from this scope.
    return IsNewsletterNotificationActiveUseCase(scope.get<NewsletterRepository>())
  }
}

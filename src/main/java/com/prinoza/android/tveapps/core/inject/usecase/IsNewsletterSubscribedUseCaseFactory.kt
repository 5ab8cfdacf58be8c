/*
 * Builds isNewsletterSubscribedUseCase for Koin, handing it the newsletter repository from the
 * scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.isNewsletterSubscribedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsNewsletterSubscribedUseCaseFactory : (Scope, ParametersHolder) -> isNewsletterSubscribedUseCase {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): isNewsletterSubscribedUseCase {
    // The returned type keeps its lowercase name isNewsletterSubscribedUseCase, and each call
    // builds one around the resolved NewsletterRepository.
    return isNewsletterSubscribedUseCase(scope.get<NewsletterRepository>())
  }
}

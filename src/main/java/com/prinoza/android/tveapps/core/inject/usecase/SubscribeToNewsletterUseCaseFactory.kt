/*
 * Builds SubscribeToNewsletterUseCase for Koin from the newsletter repository and the
 * SubscriptionAPI, both resolved from the requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.SubscribeToNewsletterUseCase
import com.prinoza.android.tveapps.core.remote.newsletter.SubscriptionAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SubscribeToNewsletterUseCaseFactory : (Scope, ParametersHolder) -> SubscribeToNewsletterUseCase {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): SubscribeToNewsletterUseCase {
    // Arguments follow constructor order, repository then API, and Koin throws if either type is
    // missing from the scope, so no use case is built.
    return SubscribeToNewsletterUseCase(
      scope.get<NewsletterRepository>(),
      scope.get<SubscriptionAPI>(),
    )
  }
}

/*
 * Builds UpdateFeedsUseCase for Koin from the newsletter repository and the FeedsAPI, both
 * resolved from the requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.UpdateFeedsUseCase
import com.prinoza.android.tveapps.core.remote.newsletter.FeedsAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateFeedsUseCaseFactory : (Scope, ParametersHolder) -> UpdateFeedsUseCase {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): UpdateFeedsUseCase {
    // The repository and the API are resolved in constructor order, and if either has no
    // definition Koin throws before the use case exists.
    return UpdateFeedsUseCase(
      scope.get<NewsletterRepository>(),
      scope.get<FeedsAPI>(),
    )
  }
}

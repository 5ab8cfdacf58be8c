/*
 * Builds GetAllShowsUseCase for Koin from four collaborators: the show repository, the show index
 * mapper, the build provider and the config repository.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.show.ShowIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.show.GetAllShowsUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being an object, one shared instance holds no state, and each call to invoke builds a new use
 * case.
 */
internal object GetAllShowsUseCaseFactory : (Scope, ParametersHolder) -> GetAllShowsUseCase {
  /**
   * Arguments go by position, so their order must match the use case constructor; if any of the
   * four types cannot be resolved, Koin throws before construction.
   */
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): GetAllShowsUseCase = GetAllShowsUseCase(
    scope.get<ShowRepository>(),
    scope.get<ShowIndexDomainMapper>(),
    scope.get<BuildProvider>(),
    scope.get<ConfigRepository>()
  )
}

package com.prinoza.android.tveapps.core.domain.usecase.movie

import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase

/**
 * The movie index; the TVE and SVOD builds each have their own.
 */
abstract class GetAllMoviesUseCase : GetScreenUseCase()

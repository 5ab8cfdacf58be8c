/*
 * Loads the series index screen and maps it into the result type shared by the screen use cases.
 * The endpoint comes from remote config, or else from a slug chosen by build type.
 */
package com.prinoza.android.tveapps.core.domain.usecase.show

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.show.ShowRepository
import com.prinoza.android.tveapps.core.domain.mapper.show.ShowIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.provider.BuildProvider

class GetAllShowsUseCase(
    private val showRepository: ShowRepository,
    private val mapper: ShowIndexDomainMapper,
    private val buildProvider: BuildProvider,
    private val configRepository: ConfigRepository
) : GetScreenUseCase() {

    override suspend fun run(params: Params): Result {
        // SVOD builds use the SVOD index slug, and every other build uses the TVE one.
        val slug = if (buildProvider.isSVODBuild()) SLUG_SVOD else SLUG_TVE
        // A configured series screen ID overrides the slug. If brand, screens or the ID itself is
        // null, the build-type slug is used instead.
        val endpoint = configRepository.getConfig().brand?.screens?.seriesScreenID ?: slug
        return Result(
            mapper(
                showRepository.getAllShows(
                    endpoint
                )
            )
        )
    }

    companion object {
        const val SLUG_TVE = "streaming-platforms-series-index-screen"
        const val SLUG_SVOD = "svod-series-index"
    }
}

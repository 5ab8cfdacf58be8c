/*
 * Resolves and loads the home screen. The slug comes from the brand config's home screen ID, or
 * from a default that depends on the build type. That screen is fetched from the repository and
 * mapped to domain items wrapped in a Result.
 */
package com.prinoza.android.tveapps.core.domain.usecase.home

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.home.HomeScreenRepository
import com.prinoza.android.tveapps.core.domain.mapper.home.HomeIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.provider.BuildProvider

class GetHomeScreenDataUseCase(
    private val homeScreenRepository: HomeScreenRepository,
    private val configRepository: ConfigRepository,
    private val homeIndexDomainMapper: HomeIndexDomainMapper,
    private val buildProvider: BuildProvider
) : GetScreenUseCase() {

    override suspend fun run(params: Params): Result {
        // A null at any step of brand, screens or homeScreenID falls back to the default slug.
        val slug = configRepository.getConfig().brand?.screens?.homeScreenID ?: getDefaultSlug()
        return Result(homeIndexDomainMapper(homeScreenRepository.getHomeScreen(slug)))
    }

    /**
     * SVOD builds get the SVOD slug and every other build gets the TVE slug.
     */
    fun getDefaultSlug(): String = if (buildProvider.isSVODBuild()) {
        DEFAULT_SLUG_HOME_SVOD
    } else {
        DEFAULT_SLUG_HOME_TVE
    }

    companion object {
        private const val DEFAULT_SLUG_HOME_TVE = "web-streaming-and-mobile-home-screen"
        private const val DEFAULT_SLUG_HOME_SVOD = "universal-home-screen"
    }
}

/*
 * Decides whether ads should be shown: the developer-options switch must be on and the build must
 * not be an SVOD build.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.BuildProvider

class IsAdsEnabledUseCase(
    private val buildProvider: BuildProvider,
    private val devOptionsRepository: DevOptionsRepository
) : UseCase<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean {
        return when {
            // The dev option is checked first, so when it is off the build type is never queried.
            !devOptionsRepository.isAdsEnable() -> false
            buildProvider.isSVODBuild() -> false
            else -> true
        }
    }
}

/*
 * Reports whether the installed build is older than the minimum version in remote config,
 * returning true when an update is required.
 */
package com.prinoza.android.tveapps.core.domain.usecase.appstate

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.BuildProvider

class GetAppUpdateStateUseCase(
    val configRepository: ConfigRepository,
    val buildProvider: BuildProvider
) : UseCase<Unit, Boolean>() {

    override suspend fun run(params: Unit): Boolean {
        // Without a parsable minimum version no update is required
        val minVersion = configRepository.getConfig().native?.minimumVersion?.toIntOrNull() ?: Int.MIN_VALUE
        // For example, version code 40 and minimumVersion "42" give true, while "40" gives false
        // because equal versions need no update.
        return buildProvider.getVersionCode() < minVersion
    }

}

package com.prinoza.android.tveapps.core.data.repository.update

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository

/**
 * The lowest app version the config still accepts.
 */
class UpdateRepository(private val configRepository: ConfigRepository) {

    suspend fun getMinimumVersion(): Int? = configRepository.getConfig().native?.minimumVersion?.toIntOrNull()
}

/*
 * Reads the settings section of the config from ConfigRepository.
 */
package com.prinoza.android.tveapps.core.domain.usecase.settings

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import graphql.core.model.Settings

/**
 * The settings texts (contact, legal, accessibility) of the config.
 */
class GetSettingsUseCase(
    private val configRepository: ConfigRepository
) : UseCase<Unit, Settings>() {
    /**
     * A config without settings fails with EmptyResponseException instead of returning null.
     */
    override suspend fun run(params: Unit): Settings =
        configRepository.getConfig().settings ?: throw EmptyResponseException()
}

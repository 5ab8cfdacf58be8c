/*
 * Gives the already loaded config without loading it.
 */
package com.prinoza.android.tveapps.core.domain.usecase.config

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.usecase.CommonUseCase
import graphql.core.model.Config

/**
 * The config the splash loaded; fails while none is loaded.
 */
class GetConfigUseCase(
    private val repository: ConfigRepository
) : CommonUseCase<Unit, Config>() {
    /**
     * Reads configFlow's current value without waiting and without suspending; null throws
     * IllegalStateException.
     */
    override fun run(params: Unit): Config =
        repository.configFlow.value ?: throw IllegalStateException("config is not loaded")
}

/*
 * Reads the signing key and signing value from the thePlatform vendor section of the app config
 * and returns them as a SigningConfig.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player.signing

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import graphql.core.model.Config
import kotlinx.coroutines.runBlocking

class SigningConfigProvider(private val repository: ConfigRepository) {

    /**
     * The first access blocks the calling thread until getConfig returns. Later provide calls
     * reuse that cached Config.
     */
    private val config: Config by lazy {
        runBlocking {
            repository.getConfig()
        }
    }

    fun provide(): SigningConfig {
        val signingKey = config.vendor?.thePlatform?.signingKey
        val signingValue = config.vendor?.thePlatform?.signingValue
        // If either value is missing, provide throws instead of returning a partial config.
        if (signingKey == null || signingValue == null)
            throw IllegalArgumentException("missing thePlatform in config")
        return SigningConfig(signingKey = signingKey, signingValue = signingValue)
    }
}

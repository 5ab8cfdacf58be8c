/*
 * Keeps the remote config in a StateFlow once a fetch has succeeded. getConfig fetches only while
 * that flow is still null, using cache-first on Android and network-only on other platforms.
 * fetchConfig publishes any non-null result to observers and also returns it.
 */
package com.prinoza.android.tveapps.core.data.repository.config

import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider

import graphql.core.YogaService
import graphql.core.model.Config
import graphql.core.model.DataSource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ConfigRepositoryImpl(
    private val yogaService: YogaService,
    private val platformProvider: PlatformProvider
) : ConfigRepository {
    private val _config: MutableStateFlow<Config?> = MutableStateFlow(null)
    override val configFlow: StateFlow<Config?> = _config.asStateFlow()

    override suspend fun getConfig(): Config {
        if (configFlow.value == null) {
            val source = when (platformProvider.getPlatform()) {
                Platform.ANDROID -> DataSource.CACHE_FIRST
                else -> DataSource.NETWORK_ONLY
            }

            fetchConfig(source)
        }

        // Throws a NullPointerException when the fetch returned null and no config had been stored
        // before.
        return configFlow.value!!
    }

    override suspend fun fetchConfig(source: DataSource) =
        yogaService.getConfig(source).let {
            // A null result leaves the config that was stored earlier in place.
            it?.also {
                _config.value = it
            }
        }
}

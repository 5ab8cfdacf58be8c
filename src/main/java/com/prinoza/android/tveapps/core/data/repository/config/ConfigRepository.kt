package com.prinoza.android.tveapps.core.data.repository.config

import graphql.core.model.Config
import graphql.core.model.DataSource
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the app config fetched through GraphQL; configFlow stays null until the first fetch.
 */
interface ConfigRepository {
    val configFlow: StateFlow<Config?>

    suspend fun getConfig(): Config

    suspend fun fetchConfig(source: DataSource): Config?
}

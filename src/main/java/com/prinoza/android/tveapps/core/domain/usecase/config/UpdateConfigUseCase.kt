/*
 * Refreshes the app config through ConfigRepository, reading from DataSource.NETWORK_ONLY unless
 * the caller passes another source.
 */
package com.prinoza.android.tveapps.core.domain.usecase.config

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import graphql.core.model.DataSource

class UpdateConfigUseCase(
    private val repository: ConfigRepository
) : UseCase<UpdateConfigUseCase.Params, Unit>() {

    data class Params(
        val dataSource: DataSource = DataSource.NETWORK_ONLY
    )

    override suspend fun run(params: Params) {
        /**
         * When fetchConfig returns null, run throws IllegalStateException; any non-null config
         * lets run finish normally with Unit.
         */
        repository.fetchConfig(params.dataSource)?.let {
            DataResult.Success(Unit)
        } ?: throw IllegalStateException("fetched config is null")
    }
}

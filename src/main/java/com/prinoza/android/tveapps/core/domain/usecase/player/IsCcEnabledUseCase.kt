/*
 * Reads the closed caption setting once, taking only the first value of the settings flow instead
 * of following later changes.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import kotlinx.coroutines.flow.first

class IsCcEnabledUseCase(
    private val repository: SettingsRepository
) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean = repository.observeIsCcEnabled().first()
}

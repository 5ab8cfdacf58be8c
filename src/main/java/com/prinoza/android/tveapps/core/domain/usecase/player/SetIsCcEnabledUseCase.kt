/*
 * Stores the given closed caption on/off value through SettingsRepository, the same repository
 * IsCcEnabledUseCase reads from.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class SetIsCcEnabledUseCase(
    private val repository: SettingsRepository
) : UseCase<Boolean, Unit>() {
    override suspend fun run(params: Boolean) {
        repository.setIsCcEnabled(params)
    }
}

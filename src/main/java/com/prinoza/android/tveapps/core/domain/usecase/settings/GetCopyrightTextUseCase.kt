package com.prinoza.android.tveapps.core.domain.usecase.settings

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetCopyrightTextUseCase(
    private val configRepository: ConfigRepository
) : UseCase<Unit, String?>() {
    override suspend fun run(params: Unit): String? = configRepository.getConfig().brand?.copyrightText
}

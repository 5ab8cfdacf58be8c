/*
 * Picks the CDN response for the player from the vendor's CDN decision settings in the config,
 * preferring the API-key lookup and falling back to the URL lookup.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.cedexis.CdnDecisionRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.remote.player.cdn.CdnResponse
import graphql.core.model.CdnDecision
import org.koin.core.component.KoinComponent

class GetCDNDecisionUseCase(
    private val configRepository: ConfigRepository,
    private val cdnDecisionRepository: CdnDecisionRepository,
) : UseCase<Unit, CdnResponse>(), KoinComponent {

    override suspend fun run(params: Unit): CdnResponse {
        val vendor = configRepository.getConfig().vendor
        val cdnDecision: CdnDecision? = vendor?.cdnDecision
        val apiKey = cdnDecision?.apiKey

        if (apiKey != null) {
            val response = cdnDecisionRepository.getCdnsV2(apiKey)
            // A null V2 result is not returned, so control falls through to the URL-based lookup.
            response?.let { return it }
        }
        // A missing vendor, decision or URL all end up as an empty string passed to getCdns.
        val url = cdnDecision?.url ?: ""

        return cdnDecisionRepository.getCdns(url)
    }
}

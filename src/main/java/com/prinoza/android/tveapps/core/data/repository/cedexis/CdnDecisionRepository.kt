package com.prinoza.android.tveapps.core.data.repository.cedexis

import com.prinoza.android.tveapps.core.remote.player.cdn.CdnDecisionApi
import com.prinoza.android.tveapps.core.remote.player.cdn.CdnResponse

/**
 * Asks the CDN decision service which CDN should serve the next stream.
 */
class CdnDecisionRepository(private val api: CdnDecisionApi) {

    suspend fun getCdns(url: String): CdnResponse = api.getCdns(url)

    /**
     * The keyed service; an unsuccessful answer gives null so the caller falls back to [getCdns].
     */
    suspend fun getCdnsV2(apiKey: String): CdnResponse? =
        api.getCdnsV2(apiKey).takeIf { it.isSuccessful }?.body()
}

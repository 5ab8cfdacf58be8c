package com.prinoza.android.tveapps.core.remote.player.cdn

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The CDN decision service: the config names its URL, or gives a key for the keyed service.
 */
interface CdnDecisionApi {
    @GET
    suspend fun getCdns(@Url url: String): CdnResponse

    @GET("v2/cdns")
    suspend fun getCdnsV2(@Header("X-Api-Key") apiKey: String): Response<CdnResponse>
}

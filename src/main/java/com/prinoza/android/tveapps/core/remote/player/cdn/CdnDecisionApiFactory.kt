/*
 * Builds a CdnDecisionApi through Retrofit over the caller's OkHttp client, with Moshi converting
 * bodies and relative endpoint paths resolving against a fixed local base URL.
 */
package com.prinoza.android.tveapps.core.remote.player.cdn

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object CdnDecisionApiFactory {
    /**
     * Each call builds a fresh Retrofit instance, because nothing is cached in this object.
     */
    fun create(okHttpClient: OkHttpClient, moshi: Moshi): CdnDecisionApi {
        return createRetrofit(okHttpClient, moshi).create(CdnDecisionApi::class.java)
    }

    private fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit.Builder()
            .baseUrl("http://localhost:8080/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }
}

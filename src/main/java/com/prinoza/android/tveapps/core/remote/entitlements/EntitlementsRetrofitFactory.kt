/*
 * Builds the Retrofit instance for the entitlements service, taking its base URL from the app
 * config with a trailing slash. The config is loaded with runBlocking, so create() blocks its
 * calling thread until getConfig() returns.
 */
package com.prinoza.android.tveapps.core.remote.entitlements

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository

import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit

object EntitlementsRetrofitFactory {
    fun create(
        configRepository: ConfigRepository,
        okHttpClient: OkHttpClient,
        factory: Converter.Factory
    ): Retrofit {
        val config = runBlocking { configRepository.getConfig() }
        return Retrofit.Builder()
            .baseUrl("${config.vendor?.entitlements?.url ?: ""}/")
            .client(okHttpClient)
            .addConverterFactory(factory)
            .build()
    }
}

/*
 * Creates the ConcurrencyMonitoringApi Retrofit client from the Adobe Pass section of the app
 * config, which gives the application id and the base URL. The id goes to an authorization
 * interceptor. Responses pass through SessionResponseInterceptor, so header values reach the
 * Moshi-parsed body.
 */
package com.prinoza.android.tveapps.core.remote.player.concurrency

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.prinoza.android.tveapps.core.remote.common.BackendOverrideInterceptor

object ConcurrencyMonitoringApiFactory {
    private const val FALLBACK_BASE_URL = "https://streams.adobeprimetime.com"

    fun create(moshi: Moshi, configRepository: ConfigRepository, showLogs: Boolean): ConcurrencyMonitoringApi {
        // Blocks the calling thread until getConfig returns, because create itself does not
        // suspend.
        val adobePass = runBlocking { configRepository.getConfig().vendor?.adobePass }
        val authAppId = adobePass?.applicationId.orEmpty()
        // Both a missing cmUrl and a blank one fall back to FALLBACK_BASE_URL.
        val baseUrlFromConfig = adobePass?.cmUrl?.ifBlank { null } ?: FALLBACK_BASE_URL
        val normalizedBaseUrl = if (baseUrlFromConfig.endsWith("/")) baseUrlFromConfig else "$baseUrlFromConfig/"

        return Retrofit.Builder()
            .baseUrl(normalizedBaseUrl)
            .client(createOkhttpClient(authAppId, showLogs))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(ConcurrencyMonitoringApi::class.java)
    }

    private fun createOkhttpClient(authAppId: String, showLogs: Boolean): OkHttpClient {
        // Application interceptors run in the order they are added. The logging interceptor, added
        // last, therefore logs the raw response before SessionResponseInterceptor rewrites its
        // body.
        val builder = OkHttpClient.Builder()
            .addInterceptor(BackendOverrideInterceptor())
            .addInterceptor(AppIdAuthorizationInterceptor(authAppId))
            .addInterceptor(SessionResponseInterceptor())

        if (showLogs) {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            builder.addInterceptor(loggingInterceptor)
        }

        // callTimeout caps the whole call at 30 seconds, on top of the per-phase limits.
        return builder
            .connectTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}

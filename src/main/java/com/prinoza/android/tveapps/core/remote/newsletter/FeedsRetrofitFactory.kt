/*
 * Builds the Retrofit instance for newsletter feeds on a fixed host, with the brand as the last
 * path segment, so FeedsAPI's relative path resolves under it. Its OkHttp client gets
 * BackendOverrideInterceptor, 30-second timeouts and optional body logging.
 */
package com.prinoza.android.tveapps.core.remote.newsletter

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository

import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import com.prinoza.android.tveapps.core.remote.common.BackendOverrideInterceptor

internal object FeedsRetrofitFactory {

    fun create(
        configRepository: ConfigRepository,
        isShowLogs: Boolean,
        brand: String,
        factory: Converter.Factory
    ): Retrofit = Retrofit.Builder()
        .baseUrl("https://feeds.video.example/api/v2/$brand/".toHttpUrl())
        .addConverterFactory(factory)
        .client(createOkhttp(isShowLogs))
        .build()

    /**
     * Interceptors run in the order added, so the override interceptor sees each request before
     * the logger; callTimeout caps the whole call at 30 seconds.
     */
    private fun createOkhttp(isShowLogs: Boolean): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(BackendOverrideInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .apply {
                // BODY logs full headers and bodies of requests and responses, so it is added only
                // when isShowLogs is true.
                if (isShowLogs) {
                    addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                }
            }
            .build()
    }
}

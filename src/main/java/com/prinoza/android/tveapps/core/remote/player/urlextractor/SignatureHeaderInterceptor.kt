/*
 * Adds headers from IdentityHeaderProvider to every request. It passes the provider a flag telling
 * whether the URL matches a set of endpoints.
 */
package com.prinoza.android.tveapps.core.remote.player.urlextractor

import com.prinoza.android.tveapps.core.remote.common.IdentityHeaderProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class SignatureHeaderInterceptor(
    private val identityHeaderProvider: IdentityHeaderProvider,
    private val mergeRequestMatcher: (String) -> Boolean = { url: String -> 
        url.contains(Regex("${ApiUrl.URL_EXTRACTOR}|${ApiUrl.EVENT_INTERACTION_JSON}|${ApiUrl.EVENT_INTERACTION_FORM}|${ApiUrl.NOW_SHOWING_PICTURE}"))
    }
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val newRequest = originalRequest.newBuilder().apply {
            // Blocks the OkHttp thread until provide returns. addHeader appends, so a header that
            // is already present stays alongside the new one.
            runBlocking {
                identityHeaderProvider.provide(mergeRequestMatcher.invoke(originalRequest.url.toString()))
                    .forEach { (key, value) -> addHeader(key, value) }
            }
        }.build()

        return chain.proceed(newRequest)
    }
}

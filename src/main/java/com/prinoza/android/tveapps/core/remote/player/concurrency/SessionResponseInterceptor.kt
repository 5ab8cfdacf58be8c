/*
 * Passes the request on unchanged, then swaps the response body for JSON into which the session
 * headers have been merged.
 */
package com.prinoza.android.tveapps.core.remote.player.concurrency

import okhttp3.Interceptor
import okhttp3.Response

class SessionResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder()
            .body(response.convertHeadersToResponseBody())
            .build()
    }
}

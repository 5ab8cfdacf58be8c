package com.prinoza.android.tveapps.core.remote.player.concurrency

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Authenticates every request with the application id as the basic auth user.
 */
class AppIdAuthorizationInterceptor(private val appId: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", Credentials.basic(appId, ""))
                .build()
        )
}

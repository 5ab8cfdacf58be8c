package com.prinoza.android.tveapps.core.remote.common

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to the backend named by the system property [PROPERTY] (the stand-in
 * backend in stubs/backend, e.g. http://127.0.0.1:8787), keeping path and query; the original
 * host goes in the X-Original-Host header. Without the property requests go to their own hosts.
 */
class BackendOverrideInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = System.getProperty(PROPERTY)?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
        return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url.host).build())
    }

    companion object {
        const val PROPERTY = "tveapps.backend"
    }
}

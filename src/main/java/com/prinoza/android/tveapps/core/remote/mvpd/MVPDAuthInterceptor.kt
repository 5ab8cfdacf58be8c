/*
 * Signs every outgoing OkHttp request with an Authorization header built from the Adobe Pass
 * settings in the app config. intercept copies the request, adds the header that
 * getAuthorizationHeader builds from the method and full URL, and proceeds. The header text holds
 * the requestor id, a random nonce, the time and the URI. That text is signed with HMAC-SHA1 under
 * the private key, and the public key and Base64 signature are appended. The config is read once,
 * lazily, on the first request.
 */
package com.prinoza.android.tveapps.core.remote.mvpd

import android.util.Base64

import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase

import graphql.core.model.AdobePass

import java.util.Date
import java.util.UUID

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import okhttp3.Interceptor
import okhttp3.Response

internal class MVPDAuthInterceptor(
    private val getConfigUseCase: GetConfigUseCase,
) : Interceptor {

    // Adobe Pass settings from the app config, resolved on first use.
    private val config: AdobePass? by lazy {
        // A Fail throws inside the lazy initializer, so the intercepted call fails and the next
        // access tries again; a Success without vendor or adobePass gives null.
        when (val result = getConfigUseCase(Unit)) {
            is DataResult.Fail -> throw RuntimeException("config is absent", result.throwable)
            is DataResult.Success -> result.data.vendor?.adobePass
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so any Authorization header already on the request is kept next to
        // this one.
        val newRequest = chain.request()
            .newBuilder()
            .addHeader(
                "Authorization",
                getAuthorizationHeader(
                    chain.request().method,
                    chain.request().url.toUri().toString(),
                ),
            )
            .build()
        return chain.proceed(newRequest)
    }

    /**
     * returns the Authorization header signed with HMAC-SHA1
     */
    private fun getAuthorizationHeader(method: String, url: String): String {
        val requestTime = Date().time
        val nonce = UUID.randomUUID()
        // A fresh random UUID and the millisecond timestamp are part of the signed text, so no two
        // requests share a signature.
        val submitData =
            "$method requestor_id=${config?.requestorId}, " +
                "nonce=$nonce, " +
                "signature_method=HMAC-SHA1, " +
                "request_time=$requestTime, " +
                "request_uri=$url"
        // NO_WRAP keeps the Base64 output on one line so it can sit in a header value.
        val signature = Base64.encodeToString(
            hmacSHA1(
                submitData,
                config?.privateKey ?: "",
            ),
            Base64.NO_WRAP,
        )
        return "$submitData, public_key=${config?.publicKey}, signature=$signature"
    }

    /**
     * Kotlin's toByteArray encodes both strings as UTF-8; the result is the 20-byte HMAC-SHA1
     * digest.
     */
    private fun hmacSHA1(data: String, key: String): ByteArray {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA1"))
        return mac.doFinal(data.toByteArray())
    }
}

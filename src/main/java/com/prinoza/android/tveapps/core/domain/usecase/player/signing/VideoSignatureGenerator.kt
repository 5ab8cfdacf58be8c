package com.prinoza.android.tveapps.core.domain.usecase.player.signing

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs video URLs for the video platform: flags, expiry time, the HMAC-SHA1 of those with the URL
 * under the signing secret, then the signing key's name, all in hex.
 */
class VideoSignatureGenerator(
    private val signingConfigProvider: SigningConfigProvider,
) {
    fun generate(url: String, restrictToIp: Boolean): String {
        val config = signingConfigProvider.provide()
        val expiry = System.currentTimeMillis() / 1000 + EXPIRY_SECONDS
        val token = (if (restrictToIp) FLAG_IP else FLAG_NONE) + "%08x".format(expiry)
        val mac = Mac.getInstance(ALGORITHM).apply { init(SecretKeySpec(config.signingValue.toByteArray(), ALGORITHM)) }
        return token + mac.doFinal((token + url).toByteArray()).toHex() + config.signingKey.toByteArray().toHex()
    }

    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }

    companion object {
        private const val ALGORITHM = "HmacSHA1"
        private const val EXPIRY_SECONDS = 60 * 60
        private const val FLAG_IP = "10"
        private const val FLAG_NONE = "00"
    }
}

/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, taking the key and
 * initialisation vector as Base64 strings. encrypt returns Base64 ciphertext and decrypt expects
 * that form back, so both calls need the same key and vector. Each call builds its own Cipher, so
 * no state is shared between calls.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player.signing

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESEncryptor {
    fun decrypt(encrypted: String, secretKey: String, initVector: String): String {
        val secretKeySpec = SecretKeySpec(getDecodedParam(secretKey), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        val iv = IvParameterSpec(getDecodedParam(initVector))
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv)
        // The input must be Base64. String(original) and toByteArray in encrypt both use the
        // platform default charset.
        val original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT))
        return String(original)
    }

    fun encrypt(message: String, secretKey: String, initVector: String): String {
        val secretKeySpec = SecretKeySpec(getDecodedParam(secretKey), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        val iv = IvParameterSpec(getDecodedParam(initVector))
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv)
        val encrypted: ByteArray = cipher.doFinal(message.toByteArray())
        return Base64.encodeToString(encrypted, Base64.DEFAULT)
    }

    /**
     * The decoded key must be 16, 24 or 32 bytes and the vector 16 bytes, or cipher.init throws.
     */
    private fun getDecodedParam(param: String): ByteArray = Base64.decode(param, Base64.DEFAULT)
}

package com.prinoza.android.tveapps.core.domain.usecase.player.signing

/**
 * The platform's URL signing key: its name and its secret.
 */
data class SigningConfig(
    val signingKey: String,
    val signingValue: String
)

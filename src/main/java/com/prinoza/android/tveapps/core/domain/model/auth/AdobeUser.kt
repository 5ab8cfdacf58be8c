package com.prinoza.android.tveapps.core.domain.model.auth

/**
 * A user signed in with a TV provider. providerId is the provider's MVPD id.
 */
data class AdobeUser(
    val providerId: String,
    val providerName: String,
    val providerLogoUrl: String?
) : User

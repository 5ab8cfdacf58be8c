package com.prinoza.android.tveapps.core.domain.model.mvpd

/**
 * Authentication token of a registered device; mvpd is the id of the user's TV provider.
 */
data class AuthNTokenResponse(val mvpd: String)

package com.prinoza.android.tveapps.core.domain.exception

/**
 * A sign-in request the provider refused; message gives the reason.
 */
class AuthenticationException(message: String) : Exception(message)

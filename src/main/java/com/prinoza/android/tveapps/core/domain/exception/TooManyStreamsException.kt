package com.prinoza.android.tveapps.core.domain.exception

/**
 * The concurrency limit refused another stream; userMessage is shown to the user.
 */
class TooManyStreamsException(val userMessage: String) : Exception(userMessage)

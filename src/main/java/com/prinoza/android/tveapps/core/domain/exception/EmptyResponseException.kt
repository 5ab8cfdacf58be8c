package com.prinoza.android.tveapps.core.domain.exception

/**
 * The backend answered without the requested content.
 */
class EmptyResponseException(message: String? = null) : Exception(message)

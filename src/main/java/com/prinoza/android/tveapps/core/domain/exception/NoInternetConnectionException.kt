package com.prinoza.android.tveapps.core.domain.exception

/**
 * A request failed for want of a connection; cause is the connection error.
 */
class NoInternetConnectionException(cause: Throwable) : Exception(cause)

package com.prinoza.android.tveapps.core.domain.exception

/**
 * The stream URL could not be extracted; description is the service's reason.
 */
class VideoExtractException(val description: String) : Exception(description)

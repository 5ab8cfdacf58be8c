/*
 * Maps HTTP status codes to named constants, each with a readable label that includes its number.
 */
package com.prinoza.android.tveapps.core.remote.player.concurrency

enum class ConcurrencyResponseCode(val code: Int, val message: String) {
    NON_AUTHORITATIVE_INFORMATION(203, "nonAuthoritativeInformation = 203"),
    NO_CONTENT(204, "noContent = 204"),
    UNAUTHORIZED(401, "unauthorized = 401"),
    BAD_REQUEST(400, "badRequest = 400"),
    CONFLICT(409, "conflict = 409"),
    GONE(410, "gone = 410"),
    NOT_FOUND(404, "notFound = 404"),
    INTERNAL_SERVER_ERROR(500, "internalServerError = 500"),
    SERVICE_UNAVAILABLE(503, "serviceUnavailable = 503"),
    UNKNOWN(-1, "unknown = -1");

    companion object {
        /**
         * Unmatched codes return null, not UNKNOWN: fromCode(200) gives null, while fromCode(-1)
         * gives UNKNOWN.
         */
        fun fromCode(code: Int): ConcurrencyResponseCode? {
            return values().firstOrNull { it.code == code }
        }
    }
}

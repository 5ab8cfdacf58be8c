/*
 * Response wrapper holding a code, a status, data and newsletter results.
 */
package com.prinoza.android.tveapps.core.domain.model.newsletter

data class NewsletterResponse(
    val code: Int,
    val status: String,
    val data: Data,
    val results: List<Newsletter>
)

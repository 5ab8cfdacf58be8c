/*
 * Subscription reply. Status and code have defaults, but results must always be given.
 */
package com.prinoza.android.tveapps.core.domain.model.newsletter

data class SubscriptionResponse(
    val status: String = "",
    val code: Int = 0,
    val results: Results
)

package com.prinoza.android.tveapps.core.domain.model.auth

/**
 * type is the membership type (e.g. "Monthly") and status the current status at the billing
 * provider; both are null when it could not be read.
 */
data class SubscriptionState(val type: String?, val status: String?)

/*
 * Membership type and current status at the billing provider, both nullable.
 */
package com.prinoza.android.tveapps.core.domain.model.entitlements

data class VindiciaSubscriptionStatus(val result: Result) {
    data class Result(val membershipType: String?, val currentStatus: String?)
}

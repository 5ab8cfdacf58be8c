package com.prinoza.android.tveapps.core.domain.model.entitlements

data class StripeSubscriptionStatus(val results: Results) {
    data class Results(val status: String, val plan: Plan)

    /**
     * interval is the billing period, e.g. "month" or "year".
     */
    data class Plan(val interval: String?)
}

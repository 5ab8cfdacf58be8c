package com.prinoza.android.tveapps.analytics.data

/**
 * value is the trial status label sent with a trial start.
 */
enum class TrialStatusType(val value: String) {
    NEW("New"), RETURNING("Returning")
}

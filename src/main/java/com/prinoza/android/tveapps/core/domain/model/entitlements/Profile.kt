package com.prinoza.android.tveapps.core.domain.model.entitlements

/**
 * Profile response of the entitlements service. code carries the service's own status code.
 */
data class Profile(val code: Int?, val results: Results) {
    data class Results(val email: String?, val firstName: String?)
}

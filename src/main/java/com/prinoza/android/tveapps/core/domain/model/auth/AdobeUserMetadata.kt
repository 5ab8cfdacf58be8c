/*
 * Nullable user id and HBA flag of a signed-in provider user.
 */
package com.prinoza.android.tveapps.core.domain.model.auth

data class AdobeUserMetadata(
    val userID: String?,
    val isHBAUser: Boolean?
)

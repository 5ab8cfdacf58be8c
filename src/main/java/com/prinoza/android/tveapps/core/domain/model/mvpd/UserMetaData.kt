package com.prinoza.android.tveapps.core.domain.model.mvpd

/**
 * User metadata from the TV provider; hbaStatus is "true" for a home-based authenticated user.
 */
data class UserMetaData(val data: Data?) {
    data class Data(val userId: String?, val hbaStatus: String?)
}

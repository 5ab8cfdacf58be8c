/*
 * Supplies accountId, propertyName and ccpaPmId together as one Params value.
 */
package com.prinoza.android.tveapps.core.data.repository.privacypolicy

interface SourcePointParamsProvider {
    fun provide(): Params

    data class Params(
        val accountId: Int,
        val propertyName: String,
        val ccpaPmId: String
    )
}

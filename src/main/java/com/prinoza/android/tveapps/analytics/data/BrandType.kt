package com.prinoza.android.tveapps.analytics.data

/**
 * Internal, so the brand list is not visible outside this module.
 */
internal enum class BrandType {
    LMC, CRIME_CENTRAL, HISTORY_VAULT, AETV, FYI, LIFETIME, HISTORY
}

package com.prinoza.android.tveapps.analytics.data

/**
 * Brands the analytics report; each analytic maps them to its own labels.
 */
enum class BrandType {
    LMC, CRIME_CENTRAL, HISTORY_VAULT, AETV, FYI, LIFETIME, HISTORY
}

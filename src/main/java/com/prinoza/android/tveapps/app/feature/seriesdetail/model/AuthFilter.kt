package com.prinoza.android.tveapps.app.feature.seriesdetail.model

// Filters for the authorization state of the content.
enum class AuthFilter {
    /**
     * values() and ordinal follow declaration order, so ALL comes before UNLOCKED.
     */
    ALL,
    UNLOCKED,
}

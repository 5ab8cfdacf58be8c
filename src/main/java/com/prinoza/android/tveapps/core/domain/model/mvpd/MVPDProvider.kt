package com.prinoza.android.tveapps.core.domain.model.mvpd

/**
 * A TV provider the user can sign in with. Tier 1 providers are the main ones.
 */
data class MVPDProvider(
    val id: String,
    val name: String,
    val logoUrl: String,
    val tier: Long?
)

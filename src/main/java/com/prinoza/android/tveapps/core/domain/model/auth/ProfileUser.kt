package com.prinoza.android.tveapps.core.domain.model.auth

/**
 * A user signed in to a profile. uid, signature and signatureTimestamp come from the profile
 * sign-in; the other fields are filled from the entitlements by packWith.
 */
data class ProfileUser(
    val uid: String?,
    val signature: String?,
    val signatureTimestamp: String?,
    val email: String? = null,
    val firstName: String? = null,
    val subscriptionTier: String? = null,
    val originalPurchaseDate: Long? = null,
    val isTrialPeriod: Boolean = false,
    val purchasePlatform: String? = null,
    val isActive: Boolean = false,
    val subscriptionStatus: String? = null,
    val userId: String? = null,
    val subscriptionEndDate: String? = null,
    val daysBeforeSubscribeExpires: Int = 0
) : User

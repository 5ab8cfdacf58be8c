/*
 * Sign-in, registration, password reset, existing-user check and profile update bodies; every
 * field is a non-null String.
 */
package com.prinoza.android.tveapps.core.domain.model.entitlements

/**
 * Request bodies of the entitlements service.
 */
data class LoginCredentials(val email: String, val password: String)

data class ResetPasswordCredentials(val email: String, val productId: String)

data class CheckExistingUserCredentials(val email: String)

/**
 * Sets the profile's first name for the given product.
 */
data class UpdateProfile(val productId: String, val firstName: String)

/**
 * Every registration field is required as a string, birth year and zip code included.
 */
data class RegisterCredentials(
    val email: String,
    val address: String,
    val city: String,
    val state: String,
    val source: String,
    val firstName: String,
    val lastName: String,
    val password: String,
    val birthYear: String,
    val zipCode: String,
    val productId: String
)

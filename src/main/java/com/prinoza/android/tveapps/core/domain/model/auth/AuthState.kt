/*
 * Sign-in result: signed in (user may be null), signed out, or an error.
 */
package com.prinoza.android.tveapps.core.domain.model.auth

sealed class AuthState {
    data class SignedIn(val user: User?) : AuthState()
    object SignedOut : AuthState()
    data class Error(val msg: String) : AuthState()
}

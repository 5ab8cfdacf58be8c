/*
 * Existing-user check answer; availableForRegister may be null.
 */
package com.prinoza.android.tveapps.core.domain.model.entitlements

data class UserExist(val results: Results) {
    data class Results(val availableForRegister: Boolean?)
}

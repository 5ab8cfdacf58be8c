/*
 * Holds the current entitlements as a StateFlow that observers collect and others read or replace.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.domain.model.auth.EntitlementsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The last entitlements read for the signed-in profile; null when signed out.
 */
class EntitlementsStateHolder {
    private val _entitlementsState = MutableStateFlow<EntitlementsState?>(null)
    val entitlementsState: StateFlow<EntitlementsState?> = _entitlementsState.asStateFlow()

    /**
     * Null clears it; setting a value equal to the current one emits nothing, since StateFlow
     * drops equal values.
     */
    fun setEntitlementsState(state: EntitlementsState?) {
        _entitlementsState.value = state
    }

    /**
     * Reads the current value without suspending or waiting for an update.
     */
    fun getCachedEntitlements(): EntitlementsState? = _entitlementsState.value
}

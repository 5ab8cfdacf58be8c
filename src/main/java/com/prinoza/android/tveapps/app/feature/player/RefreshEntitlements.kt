/*
 * Runs the entitlements refresh use case once with Unit, discarding whatever it returns.
 */
package com.prinoza.android.tveapps.app.feature.player

import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase

private suspend fun refreshEntitlements(refreshEntitlementsUseCase: RefreshEntitlementsUseCase) {
    refreshEntitlementsUseCase(Unit)
}

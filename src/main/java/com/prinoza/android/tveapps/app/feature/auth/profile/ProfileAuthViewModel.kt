/*
 * Exposes the repository's current-user stream, unwrapped by getSafeData, and a suspend check that
 * uses the use case.
 */
package com.prinoza.android.tveapps.app.feature.auth.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class ProfileAuthViewModel(
    private val isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    profileAuthRepository: SSORepository
) : ViewModel() {

    var currentUser = profileAuthRepository.observeCurrentUser()
        .map { it.getSafeData() }
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    suspend fun isUserLoggedIn(): Boolean {
        // Comparing with true makes any other result, including null, count as not logged in.
        return isUserSignInIntoProfileUseCase(Unit).getSafeData() == true
    }
}

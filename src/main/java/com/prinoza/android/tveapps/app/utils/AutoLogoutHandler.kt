/*
 * Logs the user out in SVOD builds when the current user goes from present to absent. The init
 * block subscribes only in SVOD builds. Each emission goes to handleLogout, which compares it
 * against wasLoggedIn, the flag left by the previous emission.
 */
package com.prinoza.android.tveapps.app.utils

import com.prinoza.android.tveapps.core.common.State
import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.provider.BuildProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutoLogoutHandler(
    private val observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val buildProvider: BuildProvider,
    private val appScope: CoroutineScope,
) {
    /**
     * The flag starts false, so an absent user on the first emission never triggers a logout.
     */
    private var wasLoggedIn = false

    init {
        if (buildProvider.isSVODBuild()) {
            observeCurrentUserUseCase(Unit)
                .onEach { handleLogout(it) }
                .launchIn(appScope)
        }
    }

    private fun handleLogout(state: State<User?>) {
        val user = state.safeData
        if (user == null && wasLoggedIn) {
            // The logout runs in a new coroutine on the IO dispatcher, so handleLogout returns at
            // once.
            appScope.launch {
                withContext(Dispatchers.IO) { logoutUseCase(Unit) }
            }
        }
        // The flag is set after the check, so the next emission is compared with this one. For
        // example, the sequence user, null, null logs out once.
        wasLoggedIn = user != null
    }
}

/*
 * Shows the start-free-trial roadblock screen. It works the same way as the sign-in screen: it
 * collects profile sign-in states, shows the code and link while one is offered, and on sign-in
 * runs the inherited navigation and logs analytics. The SSO event is tagged with the START_TRIAL
 * placement, and the activation-code event is tagged "Sign-up".
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.SignInMethodType
import com.prinoza.android.tveapps.analytics.data.SsoPlacementType
import com.prinoza.android.tveapps.app.feature.signin.ProfileSignInSharedViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartFreeTrialFragment : RendezvousFragment() {

    override val viewModel: StartFreeTrialViewModel by viewModel()

    override fun getTitle(): String = getString(R.string.start_free_trial)

    override fun getRootId(): Int  = R.id.root_start_free_trial

    override fun observe() {
        // Collection is bound to the view lifecycle scope, so it stops when the view is destroyed.
        viewModel.profileSignInFlow.onEach { state ->
            configureContentVisibility(state)
            // Every state updates content visibility first; states other than these two go to the
            // no-op branch.
            when (state) {
                is ProfileSignInSharedViewModel.ProfileAuthViewState.RefreshCode -> {
                    binding.tvCode.text = state.code
                    binding.tvRegisterLink.text = state.link
                    binding.btnGetCode.requestFocus()
                }
                is ProfileSignInSharedViewModel.ProfileAuthViewState.SignedIn -> {
                    configureOnSignInNavigation()
                    analyticsManager.sendEvent(Event.SignIn(SignInMethodType.SECOND_SCREEN_SIGN_IN))
                    // These two events are the only difference from the sign-in fragment's
                    // handling of the same state.
                    analyticsManager.sendEvent(Event.SsoSignIn(SsoPlacementType.START_TRIAL))
                    analyticsManager.sendEvent(Event.ActivationCodeEntered("Sign-up", "FireTV"))
                }
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}

/*
 * Shows the sign-in roadblock screen, where the user signs in with an activation code on a second
 * screen. It collects the view model's profile sign-in states. While a code is offered, it fills
 * in the code and link views. On sign-in, it hands off to the inherited navigation and sends three
 * analytics events.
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

class SignInFragment : RendezvousFragment() {

    override val viewModel: SignInViewModel by viewModel()

    override fun getTitle(): String = getString(R.string.sign_in)

    override fun observe() {
        // Collection runs in the view lifecycle scope, so it is cancelled when the fragment's view
        // is destroyed.
        viewModel.profileSignInFlow.onEach { state ->
            configureContentVisibility(state)
            // Visibility is updated for every state first; beyond that, only these two states
            // change anything, and the rest fall to the no-op branch.
            when (state) {
                is ProfileSignInSharedViewModel.ProfileAuthViewState.RefreshCode -> {
                    binding.tvCode.text = state.code
                    binding.tvRegisterLink.text = state.link
                    // Focus moves to the get-code button each time a new code arrives.
                    binding.btnGetCode.requestFocus()
                }
                is ProfileSignInSharedViewModel.ProfileAuthViewState.SignedIn -> {
                    configureOnSignInNavigation()
                    analyticsManager.sendEvent(Event.SignIn(SignInMethodType.SECOND_SCREEN_SIGN_IN))
                    analyticsManager.sendEvent(Event.SsoSignIn(SsoPlacementType.SIGN_IN))
                    analyticsManager.sendEvent(Event.ActivationCodeEntered("Sign-in", "FireTV"))
                }
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun getRootId(): Int = R.id.root_svod_sign_in

}

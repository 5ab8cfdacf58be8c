/*
 * Shows the profile sign-in screen and reacts to the sign-in state held in a view model shared
 * across its navigation graph. The view model's state flow drives two things: whether the loading
 * spinner or the content is shown, and a one-time pair of analytics events when the state becomes
 * SignedIn. The signInReported flag guards that pair and is saved with instance state so a
 * recreated fragment does not send it again. Tapping the button only asks the view model for a
 * code, and the result comes back through the same flow.
 */
package com.prinoza.android.tveapps.app.feature.signin

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.SignInMethodType
import com.prinoza.android.tveapps.analytics.data.SsoPlacementType
import com.prinoza.android.tveapps.app.feature.signin.ProfileSignInSharedViewModel.ProfileAuthViewState
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentProfileSignInBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel

class ProfileSignInFragment : Fragment(R.layout.fragment_profile_sign_in) {

    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentProfileSignInBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    /**
     * Scoped to R.id.nav_graph_profile_sign_in, so every fragment in that graph gets this same
     * instance and its state.
     */
    private val sharedViewModel by koinNavGraphViewModel<ProfileSignInSharedViewModel>(R.id.nav_graph_profile_sign_in)
    private val analyticsManager: AnalyticsManager by inject()
    /**
     * Set once SignedIn has been reported, and cleared by any other state.
     */
    private var signInReported = false

    // region Fragment lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no saved bundle, the current field value is kept, so a view rebuilt on the same
        // fragment instance keeps its flag.
        signInReported = savedInstanceState?.getBoolean(KEY_SIGN_IN_REPORTED) ?: signInReported

        observe()
        setupViews()
        initListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SIGN_IN_REPORTED, signInReported)
    }
    // endregion

    private fun observe() {
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed.
        // Each sign-in sends both analytics events once, even if SignedIn is replayed to a new view.
        sharedViewModel.profileSignInFlow.onEach { state ->
            if (state is ProfileAuthViewState.SignedIn) {
                if (!signInReported) {
                    signInReported = true
                    analyticsManager.sendEvent(Event.SignIn(SignInMethodType.SECOND_SCREEN_SIGN_IN))
                    analyticsManager.sendEvent(Event.SsoSignIn(SsoPlacementType.SETTINGS))
                }
            } else {
                // Any other state re-arms reporting, so SignedIn → Loading → SignedIn sends the
                // event pair twice.
                signInReported = false
            }
            configureContentVisibility(state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun configureContentVisibility(viewState: ProfileAuthViewState) {
        with(binding) {
            // Only Loading shows the spinner. Every other state, SignedIn included, shows the
            // content group instead.
            pbLoading.isVisible = viewState is ProfileAuthViewState.Loading
            groupContent.isVisible = viewState !is ProfileAuthViewState.Loading
        }
    }

    private fun setupViews() {
        // The app name fills the placeholder in the title format string.
        binding.tvTitle.text =
            getString(R.string.profile_create_or_sign_in, getString(R.string.app_name))
    }

    private fun initListeners() {
        // Only starts the request, and the outcome arrives through profileSignInFlow.
        binding.btnGetCode.setOnClickListener { sharedViewModel.getRegCode() }
    }

    private companion object {
        const val KEY_SIGN_IN_REPORTED = "sign_in_reported"
    }
}

/*
 * Shows the signed-in, signed-out or loading state of the user's profile in settings, and handles
 * sign-in and sign-out from it. onViewCreated wires the buttons, sets the static text and then
 * collects the view model's loginState. Each state toggles the visibility of the loading indicator
 * and the two state groups, and a failure opens an error dialog instead. Sign-out is a two-step
 * exchange: the button opens a confirmation dialog, and its answer comes back through a fragment
 * result listener keyed by SIGN_OUT_REQUEST_KEY.
 */
package com.prinoza.android.tveapps.app.feature.settings.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.info.InfoFragment
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.utils.extentions.findRootNavController
import com.prinoza.android.tveapps.app.utils.extentions.toParams
import com.prinoza.android.tveapps.base.utils.extentions.exhaustive
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragment
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.databinding.FragmentSettingProfileBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingProfileFragment : Fragment(R.layout.fragment_setting_profile) {

    private val binding by viewBindingFragment(FragmentSettingProfileBinding::bind)
    private val viewModel by viewModel<SettingProfileViewModel>()
    private val analyticsManager by inject<AnalyticsManager>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set before observe starts collecting, so the buttons and the result
        // listener exist by the time any state is applied.
        initListeners()
        setupViews()
        observe()
    }

    private fun initListeners() {
        binding.btnSignIn.setOnClickListener {
            // findRootNavController can return null, in which case the click does nothing.
            findRootNavController()?.navigate(
                NavGraphMainDirections.profileAuth(ProfileAuthMode.DEFAULT))
        }

        binding.btnSignOut.setOnClickListener {
            // The dialog gets SIGN_OUT_REQUEST_KEY as its request key, which is how its answer
            // reaches the listener registered below.
            findNavController().navigate(
                SettingProfileFragmentDirections.actionToInfoDialog(
                    Params(
                        SIGN_OUT_REQUEST_KEY,
                        title = getString(R.string.sso_sign_out),
                        message = getString(R.string.sign_out_prompt),
                        positiveButtonTitle = getString(R.string.ok),
                        negativeButtonTitle = getString(R.string.cancel)
                    )
                )
            )
        }
        // Only a result equal to POSITIVE under "bundleKey" signs out; a negative answer or a
        // missing value is ignored.
        setFragmentResultListener(SIGN_OUT_REQUEST_KEY) { _, bundle ->
            val result = bundle.get("bundleKey")
            if (result == InfoFragment.InfoResultType.POSITIVE) {
                viewModel.logout()
                analyticsManager.sendEvent(Event.SsoSignOut)
                // In SVOD builds the user is also sent to the sign-in screen; otherwise the screen
                // just follows the next loginState.
                if(viewModel.isSvodBuild()) {
                    findRootNavController()?.navigate(
                        NavGraphMainDirections.actionToSvodSignInMainFragment()
                    )
                }
            }
        }
    }

    private fun setupViews() {
        binding.tvSubtitle.text = resources.getString(R.string.profile_create_or_sign_in, resources.getString(R.string.app_name))

        // When the root view takes focus, it passes focus on to whichever control is currently
        // visible.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) delegateFocus()
        }
    }

    private fun observe() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with the next view.
        viewModel.loginState.onEach {
            when (it) {
                // Both groups are hidden before the spinner is shown, so only one of the three
                // areas is visible at a time.
                SettingProfileViewModel.LoginState.Loading -> {
                    toggleSignedOutState(signedOut = false)
                    toggleSignedInState(signedIn = false)
                    toggleLoadingState(loading = true)
                }
                is SettingProfileViewModel.LoginState.SignedIn -> {
                    toggleLoadingState(loading = false)
                    toggleSignedOutState(signedOut = false)
                    toggleSignedInState(signedIn = true)
                    setProfileUserData(it.user)
                }
                SettingProfileViewModel.LoginState.SignedOut -> {
                    toggleLoadingState(loading = false)
                    toggleSignedInState(signedIn = false)
                    toggleSignedOutState(signedOut = true)
                }
                is SettingProfileViewModel.LoginState.Failed -> {
                    // If the info dialog is already the current destination, no second one is
                    // opened on top of it; visibility is left as it was.
                    if(findNavController().currentDestination?.id == R.id.info_dialog) return@onEach
                    findNavController().navigate(NavGraphMainDirections.actionToInfoDialog(it.throwable.toParams(requireContext(), ERROR_REQUEST_KEY)))
                }
            }.exhaustive
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Focus goes to the spinner first, then the sign-in button, and otherwise to sign-out.
     */
    private fun delegateFocus() = with(binding) {
        if (cpiLoading.isVisible) {
            cpiLoading.requestFocus()
        } else {
            if (btnSignIn.isVisible) {
                btnSignIn.requestFocus()
            } else {
                btnSignOut.requestFocus()
            }
        }
    }

    private fun setProfileUserData(user: ProfileUser) {
        binding.apply {
            // A null or blank first name hides both the name and its title.
            if(user.firstName.isNullOrBlank()) {
                tvUsername.isVisible = false
                tvUsernameTitle.isVisible = false
            } else {
                tvUsername.text = user.firstName
            }
            tvEmail.text = user.email
            // Trial, tier and purchase-platform fields are filled only in SVOD builds, matching
            // when grSvod is shown.
            if(viewModel.isSvodBuild()) {
                tvAccountTypeTrial.isVisible = user.isTrialPeriod
                tvAccountTypeTrial.text =
                    getString(R.string.trial_period_end_date, user.subscriptionEndDate)
                tvAccountType.text = user.subscriptionTier
                tvManageSubscription.text = user.purchasePlatform
            }
        }
    }

    private fun toggleLoadingState(loading: Boolean) = with(binding) {
        cpiLoading.isVisible = loading
    }

    private fun toggleSignedOutState(signedOut: Boolean) = with(binding) {
        grSignedOutState.isVisible = signedOut
    }

    private fun toggleSignedInState(signedIn: Boolean) = with(binding) {
        grSignedInState.isVisible = signedIn
        // The SVOD group needs both a signed-in user and an SVOD build, so signing out always
        // hides it.
        grSvod.isVisible = signedIn && viewModel.isSvodBuild()
    }

    companion object {
        const val ERROR_REQUEST_KEY = "PROFILE_ERROR_REQUEST_KEY"
        const val SIGN_OUT_REQUEST_KEY = "PROFILE_SIGN_OUT_REQUEST_KEY"
    }

}

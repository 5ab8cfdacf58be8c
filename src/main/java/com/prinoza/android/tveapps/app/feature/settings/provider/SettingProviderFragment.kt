/*
 * Shows the TV provider sign-in settings screen, switching between a loading spinner, a signed-in
 * group and a signed-out group as the view model's login state changes. onViewCreated first wires
 * button clicks and the sign-out confirmation listener, then sets platform-specific texts and
 * focus handling, and finally collects loginState on the view's lifecycle scope. Signing out goes
 * through a confirmation info dialog keyed by SIGN_OUT_REQUEST_KEY, and only a positive answer
 * calls viewModel.logout(). A failed state opens an info dialog built from the throwable, and
 * focus is routed by delegateFocus to whichever control is currently visible.
 */
package com.prinoza.android.tveapps.app.feature.settings.provider

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.info.InfoFragment
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.utils.extentions.findRootNavController
import com.prinoza.android.tveapps.app.utils.extentions.toParams
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.databinding.FragmentSettingProviderBinding
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingProviderFragment: Fragment(R.layout.fragment_setting_provider) {
    companion object {
        const val ERROR_REQUEST_KEY = "SSO_ERROR_REQUEST_KEY"
        const val SIGN_OUT_REQUEST_KEY = "SSO_SIGN_OUT_REQUEST_KEY"
    }

    private val binding by viewBindingFragmentWithCallbacks(
        bind = { view -> FragmentSettingProviderBinding.bind(view.requireView()) },
        onBindingCreated = emptyVbCallback()
    )

    private val viewModel by viewModel<SettingProviderViewModel>()

    private val args by navArgs<SettingProviderFragmentArgs>()

    private val platformProvider by inject<PlatformProvider>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        setupViews()
        observe()
    }

    private fun initListeners() {
        binding.btnSignIn.setOnClickListener {
           // Uses the root nav controller so the main graph's auth destination can be reached from
           // this screen; if findRootNavController returns null the click does nothing.
           findRootNavController()?.navigate(NavGraphMainDirections.auth(videoContentType = VideoContentType.VOD))
        }
        binding.btnSignOut.setOnClickListener {
            findNavController().navigate(SettingProviderFragmentDirections.actionToInfoDialog(Params(
                requestKey = SIGN_OUT_REQUEST_KEY,
                title = getString(R.string.sign_out_prompt_title),
                message = getString(R.string.sign_out_prompt_message),
                positiveButtonTitle = getString(R.string.ok),
                negativeButtonTitle = getString(R.string.cancel),
            )))
        }
        binding.btnLearnMore.setOnClickListener {
            findNavController().navigate(SettingProviderFragmentDirections.actionToLearnMoreDialog())
        }
        // The dialog's answer is read from the "bundleKey" entry and compared with
        // InfoResultType.POSITIVE; a negative or absent result leaves the login state untouched.
        setFragmentResultListener(SIGN_OUT_REQUEST_KEY) { _, bundle ->
            val result = bundle.get("bundleKey")
            if(result == InfoFragment.InfoResultType.POSITIVE) {
                viewModel.logout()
            }
        }
    }

    private fun setupViews() {
        val isFireTV = platformProvider.platform == Platform.FIRE_TV
        // Fire TV gets its own hint and title strings; every other platform value falls back to
        // the Android TV texts.
        binding.tvSignedOutTitle.setText(getString(if(isFireTV) R.string.sign_in_lock_hint_firetv else R.string.sign_in_lock_hint_androidtv))
        binding.tvSignedOutText.setText(getString(if(isFireTV) R.string.sign_in_title_firetv else R.string.sign_in_title_androidtv))

        // When focus lands on the root view, for example when the D-pad moves into this panel, it
        // is handed on to the visible control so the container itself never keeps focus.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus)delegateFocus()
        }
        // forceFocus lets the caller move focus into this screen immediately instead of waiting
        // for the root to be focused.
        if(args.forceFocus) {
            delegateFocus()
        }
    }

    private fun observe() {
        viewModel.loginState
            .onEach { state ->
                when {
                    state == SettingProviderViewModel.LoginState.Loading -> {
                        toggleSignedOutState(false)
                        toggleSignedInState(false)
                        toggleLoadingState(true)
                    }
                    state is SettingProviderViewModel.LoginState.SignedIn -> {
                        toggleLoadingState(false)
                        toggleSignedOutState(false)
                        toggleSignedInState(true)
                    }
                    state == SettingProviderViewModel.LoginState.SignedOut -> {
                        toggleLoadingState(false)
                        toggleSignedInState(false)
                        toggleSignedOutState(true)
                    }
                    state is SettingProviderViewModel.LoginState.Failed -> {
                        // Skips navigation while an info dialog is already the current
                        // destination, so repeated failures do not stack dialogs or navigate from
                        // the wrong destination.
                        if(findNavController().currentDestination?.id == R.id.info_dialog) return@onEach
                        findNavController().navigate(
                            NavGraphMainDirections.actionToInfoDialog(
                            state.throwable.toParams(requireContext(), requestKey = ERROR_REQUEST_KEY)
                        ))
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The spinner takes priority; otherwise sign-in is focused when visible, and in every other
     * case sign-out is asked for focus regardless of its visibility.
     */
    private fun delegateFocus () {
        if(binding.cpiLoading.visibility == View.VISIBLE) {
            binding.cpiLoading.requestFocus()
        } else {
            (if (binding.btnSignIn.visibility == View.VISIBLE) binding.btnSignIn else binding.btnSignOut).requestFocus()
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden groups take no layout space and delegateFocus can rely
     * on the visibility checks.
     */
    private fun toggleLoadingState(show: Boolean) {
        binding.cpiLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun toggleSignedOutState(show: Boolean) {
        binding.grSignedOutState.visibility = if(show) View.VISIBLE else View.GONE
    }

    private fun toggleSignedInState(show: Boolean) {
        binding.grSignedInState.visibility = if (show) View.VISIBLE else View.GONE
    }
}

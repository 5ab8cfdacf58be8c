/*
 * Runs the TV sign-in screen for a pay-TV provider: it shows a registration code, link and QR
 * image taken from the view model's state flow, and sends analytics events when that flow reports
 * a new code or a completed sign-in. onViewCreated subscribes to the view model before wiring
 * listeners, and both subscriptions use the view lifecycle scope. The provider button asks the
 * view model for a new code. Errors open an info dialog unless one is already shown. Whether the
 * spinner is visible decides which view takes focus.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.androidtv

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.auth.mvpd.androidtv.MvpdAndroidLoginViewModel.MvpdRestViewState
import com.prinoza.android.tveapps.app.utils.extentions.toParams
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentMvpdAndroidLoginBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MvpdAndroidLoginFragment : Fragment(R.layout.fragment_mvpd_android_login) {
    /**
     * The binding is built from requireView, so it is only usable between onViewCreated and view
     * destruction.
     */
    private val binding: FragmentMvpdAndroidLoginBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentMvpdAndroidLoginBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val viewModel: MvpdAndroidLoginViewModel by viewModel()
    private val analyticsManager: AnalyticsManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe()
        setupViews()
    }

    private fun setupViews() {
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                configureContentFocusability()
            }
        }
        binding.btnLearnMore.setOnClickListener {
            findNavController().navigate(MvpdAndroidLoginFragmentDirections.actionToLearnMoreDialog())
        }
        binding.btnMvpd.setOnClickListener {
            viewModel.onRefreshCode()
        }
    }

    /**
     * run makes the view lifecycle scope the receiver, so `this` below is the scope passed to
     * launchIn and launchWhenResumedIn.
     */
    private fun observe() = viewLifecycleOwner.lifecycleScope.run {
        viewModel.viewState.onEach { state ->
            configureContentVisibility(state)
            when (state) {
                is MvpdRestViewState.Loading -> {
                    //Do nothing
                }
                is MvpdRestViewState.RegCode -> {
                    // The start event is sent for every RegCode state, so each code refresh sends
                    // it again.
                    analyticsManager.sendEvent(Event.MvpdSignInStart())
                    binding.tvCode.text = state.code
                    binding.tvRegisterLink.text = state.link
                    binding.ivQrcode.setImageBitmap(state.qrCode)
                }
                is MvpdRestViewState.CodeExpired -> {
                    //Do nothing
                }
                is MvpdRestViewState.SignedIn -> {
                    analyticsManager.sendEvent(Event.MvpdSignIn())
                }
            }
        }.launchIn(this)

        // Errors are collected through launchWhenResumedIn, not launchIn like the state flow.
        viewModel.onError.onEach {
            // Skip when the info dialog is already shown
            if (findNavController().currentDestination?.id == R.id.info_dialog) {
                // Without this check, a second error would stack another info dialog on the first.
                return@onEach
            }
            findNavController().navigate(
                MvpdAndroidLoginFragmentDirections.actionToInfoDialog(
                    it.toParams(requireContext(), ERROR_REQUEST_KEY)
                )
            )
        }.launchWhenResumedIn(this)
    }

    /**
     * For SignedIn, both views keep the visibility set by the previous state.
     */
    private fun configureContentVisibility(state: MvpdRestViewState) {
        if (state is MvpdRestViewState.SignedIn) {
            return
        }
        // Loading shows only the spinner. RegCode and CodeExpired hide it and show the content
        // group.
        binding.pbLoading.isVisible = state is MvpdRestViewState.Loading
        binding.grContent.isVisible = state !is MvpdRestViewState.Loading
    }

    private fun configureContentFocusability() {
        // Focus follows whichever view is visible: the spinner while loading, otherwise the
        // provider button.
        if (binding.pbLoading.isVisible) {
            binding.pbLoading.requestFocus()
        } else {
            binding.btnMvpd.requestFocus()
        }
    }

    companion object {
        private const val ERROR_REQUEST_KEY = "RK_SOME_ERROR"
    }
}

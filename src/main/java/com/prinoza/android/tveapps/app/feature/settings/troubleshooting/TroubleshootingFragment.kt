/*
 * Drives a step-by-step troubleshooting screen inside settings, showing one view group at a time
 * to match the view model's viewState. onViewCreated fills the scrollable terms text, wires
 * buttons to view model calls, then collects states for the lifetime of the view. The
 * EnterTicketNumber state opens an input dialog through the parent's nav controller. The dialog's
 * result comes back under the same request key, and a non-blank ticket id is set as the
 * Crashlytics user id before troubleshooting and logging are enabled. A disabled LoggingSwitcher
 * state tells the enclosing SettingsFragment to turn troubleshooting off.
 */
package com.prinoza.android.tveapps.app.feature.settings.troubleshooting

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.ScrollingMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.settings.SettingsFragment
import com.prinoza.android.tveapps.app.feature.settings.SettingsFragmentDirections
import com.prinoza.android.tveapps.app.feature.settings.troubleshooting.TroubleShootingViewState.AgreeTerms
import com.prinoza.android.tveapps.app.feature.settings.troubleshooting.TroubleShootingViewState.EnterTicketNumber
import com.prinoza.android.tveapps.app.feature.settings.troubleshooting.TroubleShootingViewState.Finished
import com.prinoza.android.tveapps.app.feature.settings.troubleshooting.TroubleShootingViewState.GetStarted
import com.prinoza.android.tveapps.app.feature.settings.troubleshooting.TroubleShootingViewState.Loading
import com.prinoza.android.tveapps.app.feature.settings.troubleshooting.TroubleShootingViewState.LoggingSwitcher
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentSettingTroubleshootingBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TroubleshootingFragment : Fragment(R.layout.fragment_setting_troubleshooting) {

    /**
     * bind calls requireView, so the binding can only be created while the fragment has a view.
     */
    private val binding: FragmentSettingTroubleshootingBinding by viewBindingFragmentWithCallbacks(
        bind = { FragmentSettingTroubleshootingBinding.bind(it.requireView()) },
        onBindingCreated = emptyVbCallback()
    )
    private val viewModel: TroubleshootingViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initListeners()
        // Collection starts last, so the first state emitted finds the text filled and the
        // listeners in place.
        observe()
    }

    fun setupViews(): Unit = with(binding) {
        val strSpan = SpannableStringBuilder()
        val spanStyle = TextAppearanceSpan(requireContext(), R.style.Troubleshooting_TermsTitle)
        // Kotlin evaluates arguments left to right, so the start is read as 0 before append runs;
        // with a 12-character title the span covers 0..12. SPAN_INCLUSIVE_EXCLUSIVE keeps the
        // newline and terms appended after it unstyled.
        strSpan.setSpan(spanStyle, strSpan.length, strSpan.append(getString(R.string.troubleshooting_terms_title)).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        strSpan.append("\n")
        strSpan.append(getString(R.string.troubleshooting_terms))
        tvScroll.apply {
            // Lets the long terms text scroll inside the TextView, which is focused in the
            // AgreeTerms state.
            movementMethod = ScrollingMovementMethod()
            text = SpannedString(strSpan)
        }
    }

    fun initListeners() = with(binding) {
        // When the root itself takes focus, it is passed on to the control that suits the current
        // step.
        root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                delegateFocus()
            }
        }

        btnNext.setOnClickListener {
            viewModel.onNextStep()
        }
        btnLogging.setOnClickListener {
            viewModel.disableLogging()
        }
        btnAgree.apply {
            setOnClickListener {
                viewModel.onNextStep()
            }
            // Keep focus on the agree button when pressing down
            setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // The Boolean from requestFocus is the listener's result, so a successful
                    // request consumes the key and focus never moves down. Other keys return false
                    // and keep their default handling.
                    v.requestFocus()
                } else {
                    false
                }
            }
        }

        // This key must match the one passed to the input dialog at navigation, or the result is
        // never delivered here.
        setFragmentResultListener("dev_input_request_key") { _, bundle ->
            if (bundle.getBoolean("bundleKeyCancel")) {
                viewModel.popBackStack()
                return@setFragmentResultListener
            }

            val ticketId = bundle.getString("bundleKeyResult")
            // A null or blank id is ignored with no call to the view model.
            if (ticketId.isNullOrBlank()) {
                return@setFragmentResultListener
            }

            FirebaseCrashlytics.getInstance().setUserId(ticketId)

            // The two calls run in order in the view's lifecycle scope, which is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.enableTroubleshooting(ticketId)
                viewModel.setIsFirebaseLoggingEnabled(true)
            }
        }
    }

    fun observe(): Unit = with(binding) {
        // Visibility is set before the per-state actions, so requestFocus targets views that are
        // already shown.
        viewModel.viewState.onEach {
            manageVisibility(it)
            when (it) {
                Loading -> Unit
                AgreeTerms -> tvScroll.requestFocus()
                GetStarted -> Unit
                Finished -> Unit
                is LoggingSwitcher -> {
                    btnLogging.apply {
                        text = if (it.isEnabled) getString(R.string.btn_troubleshooting_enabled) else getString(R.string.btn_troubleshooting_disabled)
                        // The logging button is only clickable while logging is enabled, since its
                        // click can only disable logging.
                        isClickable = it.isEnabled
                    }

                    if (!it.isEnabled) {
                        // The grandparent is cast with as?, so nothing happens unless it is a
                        // SettingsFragment. requireParentFragment throws if this fragment has no
                        // parent.
                        val parent = (requireParentFragment().parentFragment as? SettingsFragment)
                        parent?.disableTroubleshooting()
                    }
                }
                EnterTicketNumber -> {
                    requireParentFragment().findNavController().navigate(SettingsFragmentDirections.actionToInputDialog("dev_input_request_key"))
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun manageVisibility(viewState: TroubleShootingViewState) = with(binding) {
        // Each state shows at most one group. EnterTicketNumber shows none, because the dialog
        // covers the screen.
        cpiLoading.visibility = if (viewState == Loading) View.VISIBLE else View.GONE
        grFinished.visibility = if (viewState == Finished) View.VISIBLE else View.GONE
        grAgreeTerms.visibility = if (viewState == AgreeTerms) View.VISIBLE else View.GONE
        grGetStarted.visibility = if (viewState == GetStarted) View.VISIBLE else View.GONE
        grEnableLogging.visibility = if (viewState is LoggingSwitcher) View.VISIBLE else View.GONE
    }

    private fun delegateFocus(): Unit = with(binding) {
        // The loading spinner is checked through its visibility before the state, so it keeps
        // focus while shown.
        if (cpiLoading.visibility == View.VISIBLE) {
            cpiLoading.requestFocus()
        } else {
            // Finished and EnterTicketNumber have no focus target, and the root keeps focus.
            when (viewModel.viewState.value) {
                GetStarted -> btnNext.requestFocus()
                AgreeTerms -> tvScroll.requestFocus()
                is LoggingSwitcher -> btnLogging.requestFocus()
                else -> Unit
            }
        }
    }
}

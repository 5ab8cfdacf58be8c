package com.prinoza.android.tveapps.app.feature.settings

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.NavGraphSettingsDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenName
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenType
import com.prinoza.android.tveapps.app.utils.extentions.getSourceScreen
import com.prinoza.android.tveapps.app.utils.extentions.toAnalyticSettingItem
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.showLongToast
import com.prinoza.android.tveapps.base.utils.extentions.showToast
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragment
import com.prinoza.android.tveapps.databinding.FragmentSettingsBinding
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    private val binding: FragmentSettingsBinding by viewBindingFragment()

    /**
     * True only when the screen was opened with the TvProvider section. It is passed once to the
     * provider destination and then cleared, so later TvProvider selections do not force focus.
     */
    private var forceFocus = false

    /**
     * Scoped to the parent fragment through ownerProducer, so this fragment needs a parent
     * fragment; requireParentFragment throws IllegalStateException without one.
     */
    internal val viewModel: SettingsViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val args: SettingsFragmentArgs by navArgs()

    private val analyticsManager: AnalyticsManager by inject()

    private val platformProvider: PlatformProvider by inject()

    /**
     * Counts taps toward COUNT_TO_OPEN and goes back to zero only when a session is started.
     */
    private var onSupportClicksCounter = 0

    /**
     * Holds the last toast shown so the next message can cancel it first instead of queueing
     * behind it.
     */
    private var toast: Toast? = null

    internal val settingsAdapter = SettingsAdapter(
        onItemSelected = { item ->
            navigate(item)
        },
        onItemClicked = {
            openTroubleShootingSection()
        }
    )

    private val adapter: ComposableAdapter by lazy {
        ComposableAdapter {
            add(settingsAdapter)
        }
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so returning to the screen reloads the section list and footer.
        viewModel.refresh()
        analyticsManager.sendEvent(Event.OpenScreen(getAnalyticScreenType(), getAnalyticScreenName()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        setupViews()
        sendNavSelectEvent()
        forceFocus = args.section == SettingItem.TvProvider
    }

    private fun sendNavSelectEvent() {
        // The source screen is read now, before the delay, so it reflects the state at view
        // creation.
        val sourceScreen = getSourceScreen(requireContext())

        // Tied to the view lifecycle, so the event is dropped if the view is destroyed within the
        // three-second delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000L)
            analyticsManager.sendEvent(
                Event.NavigationSelect(
                    sourceScreen = sourceScreen,
                    targetScreen = getAnalyticScreenName()
                )
            )
        }
    }

    private fun observe() {
        viewModel.settingsList.onEach {
            // Selects the requested section's row; indexOf gives -1 when the section is not in the
            // emitted list.
            binding.vgvSettings.setSelectedPosition(it.indexOf(args.section))

            // On Fire TV, a list that includes PrivacyChoices gets a taller divider; the context
            // check skips this if the fragment is detached.
            if (platformProvider.getPlatform() == Platform.FIRE_TV && it.contains(SettingItem.PrivacyChoices)) {
                context?.let { ctx ->
                    binding.divider.layoutParams.height =
                        ctx.resources.getDimensionPixelSize(R.dimen.divider_height_with_privacy_choices)
                }
            }

            adapter.submitList(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.footerState.onEach { footerState ->
            binding.tvAppVersion.isVisible = !footerState?.versionName.isNullOrBlank()
            binding.tvAppVersion.text = getString(R.string.settings_app_version_placeholder, footerState?.versionName)
            binding.tvCopyright.isVisible = !footerState?.copyright.isNullOrBlank()
            binding.tvCopyright.text = footerState?.copyright

            // handleCopyrightTextVisibility reads lineCount, which is only meaningful after
            // layout. So it runs now if layout is complete, and otherwise waits for the next
            // layout pass.
            if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
                handleCopyrightTextVisibility(footerState)
            } else {
                binding.root.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so each footer emission triggers
                            // at most one check.
                            binding.root.removeOnLayoutChangeListener(this)
                            handleCopyrightTextVisibility(footerState)
                        }
                    }
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupViews() {
        with(binding) {
            // Routes key focus searches on the root through focusSearch, so left and right can
            // cross between the list and the content.
            root.focusSearchInterceptor = { focused, direction ->
                focusSearch(focused, direction)
            }

            vgvSettings.adapter = adapter

            // Tells the adapter which row starts selected, matching the section passed in the
            // arguments.
            settingsAdapter.initSelectItem = args.section
        }
    }

    /**
     * Resolves the item's title for analytics and navigates the nav controller found from the
     * content container. It then sends the section-load event; items not matched below send only
     * the analytics events.
     */
    internal fun navigate(item: SettingItem) {
        val section = resources.getString(item.titleRes)

        analyticsManager.sendEvent(Event.ScreenAppearance(section))

        binding.fcvContent.findNavController().apply {
            when (item) {
                SettingItem.Profile -> navigate(NavGraphSettingsDirections.actionToProfile())
                // forceFocus is read here and cleared right after, so only the first TvProvider
                // navigation after opening carries true.
                SettingItem.TvProvider -> navigate(
                    NavGraphSettingsDirections.actionToProvider(
                        forceFocus
                    )
                ).also {
                    forceFocus = false
                }
                SettingItem.VoiceControl -> navigate(NavGraphSettingsDirections.actionToVoiceControlFragment())
                SettingItem.Support -> navigate(NavGraphSettingsDirections.actionToSupportFragment())
                SettingItem.Legal -> navigate(NavGraphSettingsDirections.actionToLegalFragment())
                SettingItem.PrivacyChoices -> navigate(NavGraphSettingsDirections.actionToPrivacyChoicesFragment())
                SettingItem.Accessibility -> navigate(NavGraphSettingsDirections.actionToAccessibilityFragment())
                SettingItem.AdChoices -> navigate(NavGraphSettingsDirections.actionToAdChoicesFragment())
                // Nielsen, PrivacyNotice and TermsOfUse share one scrolling-text destination, told
                // apart by the string key passed as its argument.
                SettingItem.Nielsen -> navigate(NavGraphSettingsDirections.actionToScrollTextFragment("nielsen"))
                SettingItem.DevOptions -> navigate(NavGraphSettingsDirections.actionToEnvironmentsFragment())
                SettingItem.PrivacyNotice -> navigate(NavGraphSettingsDirections.actionToScrollTextFragment("privacy_notice"))
                SettingItem.TermsOfUse -> navigate(NavGraphSettingsDirections.actionToScrollTextFragment("terms_of_use"))
                SettingItem.Troubleshooting -> navigate(NavGraphSettingsDirections.actionToTroubleshootingFragment())
                else -> Unit
            }
        }

        trackSettingsSectionLoaded(item)
    }

    /**
     * Finds which of the two containers holds focus. With the list focused (index 0), RIGHT
     * returns the content container; with the content focused (index 1), LEFT returns the list.
     * Every other direction, or no focused container, returns null.
     */
    internal fun focusSearch(focused: View?, direction: Int): View? {
        val containerList = listOf(binding.vgvSettings, binding.fcvContent)
        val currentContainer = containerList.find { it.hasFocus() }

        currentContainer?.let {
            val currentIndex = containerList.indexOf(it)
            return when {
                currentIndex == containerList.lastIndex && direction == View.FOCUS_LEFT -> containerList[0]
                currentIndex == 0 && direction == View.FOCUS_RIGHT -> containerList.last()
                else -> null
            }
        }
        return null
    }

    private fun trackSettingsSectionLoaded(item: SettingItem) {

        val target = getString(item.titleRes)
        val setting = item.toAnalyticSettingItem()

        analyticsManager.sendEvent(
            Event.SettingsSelectionLoad(
                name = target,
                type = setting
            )
        )
    }

    internal fun handleCopyrightTextVisibility(footerState: SettingsViewModel.FooterState?) {
        val formatedVersion =
            getString(R.string.settings_app_version_placeholder, footerState?.versionName)
        if (binding.tvCopyright.lineCount > 1) {
            binding.tvAppVersion.isVisible = false
            binding.tvCopyright.setText(
                buildSpannedString {
                    color(color = Color.WHITE) {
                        append(formatedVersion)
                    }
                    append(" ")
                    append(footerState?.copyright)
                }
            )
        }
    }

    // Troubleshooting gets enabled after COUNT_TO_OPEN clicks on the support item.
    internal fun openTroubleShootingSection() {
        // Incremented before the coroutine starts, so rapid taps each count even while the session
        // check is suspended.
        onSupportClicksCounter++

        viewLifecycleOwner.lifecycleScope.launch {
            toast?.cancel()

            // With a session already running, only the notice is shown and the counter is left as
            // is.
            if (viewModel.isTroubleShootSessionAlive()) {
                toast = showToast(getString(R.string.toast_troubleshooting_is_already_enabled))
                return@launch
            }

            // With COUNT_TO_OPEN at 6, the fourth tap shows 2 taps left; the sixth tap shows no
            // count and goes on to start the session.
            if (onSupportClicksCounter in 1 until COUNT_TO_OPEN) {
                toast = showToast(
                    getString(
                        R.string.toast_troubleshooting_clicks_left,
                        COUNT_TO_OPEN - onSupportClicksCounter
                    )
                )
            }

            if (onSupportClicksCounter < COUNT_TO_OPEN) {
                return@launch
            }

            viewModel.startTroubleShootingSession()

            // Reset so that enabling troubleshooting again needs the full tap count.
            onSupportClicksCounter = 0

            toast = showLongToast(getString(R.string.btn_troubleshooting_enabled))
        }
    }

    /**
     * Shows the disabled notice and restores the default support icon on the Support row. The
     * row's holder is null when the row is not currently bound, and then the icon is left
     * unchanged.
     */
    fun disableTroubleshooting() {
        toast = showToast(getString(R.string.toast_troubleshooting_has_been_disabled))

        val indexOf = adapter.currentList.indexOf(SettingItem.Support)
        val holder = binding.vgvSettings.findViewHolderForAdapterPosition(indexOf)

        lifecycleScope.launch {

            with(holder) {
                if (holder?.itemView is TextView) {
                    (holder.itemView as TextView)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.settings_ic_support,
                            0,
                            0,
                            0
                        )
                    delay(TIME_SHORT_TOAST)
                }
            }
        }
    }

    companion object {
        private const val TIME_SHORT_TOAST = 1500L
        /**
         * Number of taps needed to start a troubleshooting session; also used to compute the
         * taps-left count in the toast.
         */
        private const val COUNT_TO_OPEN = 6
        const val REQUEST_KEY = "dev_input_request_key"
    }
}

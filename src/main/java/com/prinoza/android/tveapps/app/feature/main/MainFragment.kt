/*
 * Hosts the main screen, which pairs a navigation tab bar with a nested NavHostFragment
 * placeholder. Tab changes, voice search results, auth clicks and tab building all lead to
 * navigation on the nested controller through navigateTo. Flows from activity-scoped view models
 * are collected on the view lifecycle: the live-TV flag builds the tabs, the user state feeds the
 * bar, and the visibility state slides the bar in or out. Back presses go from the registered
 * listener through SharedViewModel and return here, where the focused child is tried first, then
 * the tab bar, then an exit dialog whose answer comes back under REQUEST_KEY. The policy manager
 * loads on every resume and is disposed in onDestroy.
 */
package com.prinoza.android.tveapps.app.feature.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navArgs
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.prinoza.android.tveapps.NavGraphMainComponentsDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.common.BackPressedHandler
import com.prinoza.android.tveapps.app.feature.common.viewmodel.MainViewModel
import com.prinoza.android.tveapps.app.feature.common.viewmodel.NavigationBarViewModel
import com.prinoza.android.tveapps.app.feature.common.viewmodel.SharedViewModel
import com.prinoza.android.tveapps.app.feature.info.InfoFragment
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.app.utils.extentions.findRootNavController
import com.prinoza.android.tveapps.app.utils.extentions.saveSourceScreen
import com.prinoza.android.tveapps.app.utils.extentions.toAnalyticsScreenName
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenStartedIn
import com.prinoza.android.tveapps.base.utils.extentions.onBackPressListener
import com.prinoza.android.tveapps.base.utils.extentions.updateConstraintSet
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyManager
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand
import com.prinoza.android.tveapps.databinding.FragmentMainBinding
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class MainFragment : ScopeFragment(R.layout.fragment_main) {

    /**
     * Binds to requireView(), so the binding can only be used while the fragment has a view, from
     * onViewCreated onward.
     */
    private val binding by viewBindingFragmentWithCallbacks<MainFragment, FragmentMainBinding>(
        { FragmentMainBinding.bind(it.requireView()) },
        emptyVbCallback()
    )

    private val navigationTabsProvider by inject<NavigationTabsProvider>()

    internal val sharedViewModel by activityViewModel<SharedViewModel>()
    private val viewModel by activityViewModel<MainViewModel>()
    private val navigationBarViewModel by activityViewModel<NavigationBarViewModel>()
    private val analyticsManager: AnalyticsManager by inject()
    private val args: MainFragmentArgs by navArgs()
    /**
     * Built with the hosting activity as a parameter and tied to the fragment rather than its
     * view, so it outlives view re-creation until onDestroy disposes it.
     */
    private val policyManager: PolicyManager by inject { parametersOf(activity) }
    private val platformProvider: PlatformProvider by inject()

    /**
     * Holds the analytics name of the tab being left. It is set in each tab callback and passed to
     * saveSourceScreen in navigateToFragment. It is empty when there was no previous tab or no
     * context.
     */
    private var previousAnalyticScreenName: String = ""

    override fun onResume() {
        super.onResume()
        policyManager.loadMessage()
    }

    override fun onDestroy() {
        super.onDestroy()
        policyManager.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        observe()
    }

    private fun initNavigationTabs(tabs: List<TabItem>) {
        // The live-TV flow can emit again, for example after a restart of collection. Tabs are
        // added only while the bar is empty, so a later change of the flag does not rebuild the
        // bar.
        if (binding.navigationTab.isEmpty()) {
            binding.navigationTab.addTabs(tabs, args.selectedTab)
        }
    }

    private fun initListeners() {
        // An open policy view takes back first. Otherwise the press goes to the shared view model,
        // and its onBackPressed flow, collected in observe, does the actual handling.
        onBackPressListener {
            if (policyManager.isPolicyViewVisible()) {
                policyManager.hidePolicyView()
            } else {
                viewLifecycleOwner.lifecycleScope.launch {
                    sharedViewModel.executeOnBackPressed()
                }
            }
        }

        setFragmentResultListener(MainFragment.REQUEST_KEY) { _, bundle ->
            val result = InfoFragment.InfoResultType.values().find {
                it == bundle.get("bundleKey")
            }
            handleInfoResult(result)
        }

        // The previous tab's name is stored before any navigation, so navigateToFragment reports
        // where the user came from.
        binding.navigationTab.navCallback = { previous, current ->
            previousAnalyticScreenName = context?.let { previous?.toAnalyticsScreenName(it) } ?: ""
            // The flag lives in the activity-scoped view model, so only the first tab callback of
            // the activity opens the tab of the arguments (HOME without a link), whatever tab was
            // reported. Later callbacks, including after view re-creation, open the selected tab.
            if (viewModel.isInitialLoad) {
                viewModel.isInitialLoad = false
                navigateToFragment(args.selectedTab)
            } else {
                navigateToFragment(current)
            }
        }

        binding.navigationTab.onAuthClick = {
            // On Fire TV the TV provider is picked in Settings instead of the provider auth screen.
            if (platformProvider.getPlatform() == Platform.FIRE_TV) {
                navigateTo(
                    NavGraphMainComponentsDirections.actionToSettingsFragment(
                        SettingItem.TvProvider
                    )
                )
            } else {
                navigateTo(NavGraphMainComponentsDirections.actionToProviderAuth())
            }

        }
    }

    private fun observe() {
        viewModel.isLiveTvEnabled
            .onEach { isLiveTvEnabled ->
                initNavigationTabs(navigationTabsProvider.getNavigationTabs(isLiveTvEnabled))
            }
            .launchWhenStartedIn(viewLifecycleOwner.lifecycleScope)

        // Any data that is not an AdobeUser, including a missing one, passes null to the bar.
        viewModel.adobeUser
            .onEach { binding.navigationTab.setAdobeUser(it.safeData as? AdobeUser) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.searchAndDisplayResult
            .onEach {
                // Only a SearchAndDisplayResults command reaches the else branch. A null event, an
                // empty result from contentIfNotHandled, or any other command type falls into null
                // -> Unit.
                when (val voiceCommand = it?.contentIfNotHandled as? VoiceCommand.SearchAndDisplayResults) {
                    null -> Unit
                    else -> {
                        // Selects tab index 0 on the bar, then opens search with the spoken term
                        // on the nested controller.
                        binding.navigationTab.setCurrentTab(0)
                        navigateTo(NavGraphMainComponentsDirections.actionToSearchFragment(voiceCommand.searchTerm))
                    }
                }
            }
            .launchWhenStartedIn(viewLifecycleOwner.lifecycleScope)

        sharedViewModel.onBackPressed
            .onEach {
                // Back handling order: the focused child first, and stop if it consumed the press.
                // Then the tab bar. Only when both decline is the exit dialog shown.
                val hasExecutedChildren = executeOnBackPressedChildren()
                if (hasExecutedChildren) return@onEach
                if (!binding.navigationTab.executeOnBackPressed()) {
                    // Uses this fragment's own nav controller, not the nested one, so the dialog
                    // belongs to the outer graph. Passing REQUEST_KEY routes its answer to the
                    // listener in initListeners.
                    findNavController().navigate(MainFragmentDirections.actionToInfoDialog(
                        Params(
                            REQUEST_KEY,
                            title = resources.getString(
                                R.string.are_you_sure_you_want_to_exit,
                                resources.getString(R.string.app_name)
                            ),
                            positiveButtonTitle = context?.getString(R.string.ok),
                            negativeButtonTitle = context?.getString(R.string.cancel)
                        )

                    ))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        navigationBarViewModel.visibilityState
            .onEach { state ->
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup, AutoTransition().apply {
                    excludeChildren(R.id.fcv_placeholder, true)
                })
                binding.rootMain.updateConstraintSet {
                    // When visible, the bar's top is pinned to the parent top. When hidden, the
                    // bar's bottom is pinned to the parent top, which places it just above the
                    // screen.
                    if (state.isVisible) {
                        clear(R.id.navigation_tab, ConstraintSet.BOTTOM)
                        connect(R.id.navigation_tab, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    } else {
                        clear(R.id.navigation_tab, ConstraintSet.TOP)
                        connect(R.id.navigation_tab, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.shouldShowProfileSignInPrompt
            .onEach {
                if (it) {
                    // The prompt opens on the root controller, above this whole screen. The
                    // displayed flag is set even when no root controller is found and nothing was
                    // navigated.
                    findRootNavController()?.navigate(NavGraphMainDirections.profileAuth(ProfileAuthMode.PROMPT))
                    viewModel.setIsProfileSignInPromptDisplayed(true)
                }
            }
            .launchWhenStartedIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun executeOnBackPressedChildren(): Boolean {
        // Assumes the placeholder holds a NavHostFragment; the plain cast throws otherwise.
        val navHostFragment = (childFragmentManager.findFragmentById(binding.fcvPlaceholder.id) as NavHostFragment)
        // Only the first fragment in the nav host is considered. It counts only if its view has
        // focus and it implements BackPressedHandler; failing any of these yields false, so back
        // passes on to the tab bar.
        return navHostFragment.childFragmentManager.fragments
            .firstOrNull()
            ?.takeIf { it.view?.hasFocus() == true }
            ?.let { it as? BackPressedHandler }
            ?.executeOnBackPressed() ?: false
    }

    /**
     * Only POSITIVE finishes the activity. A negative answer, a null result or any other value
     * keeps the app open.
     */
    private fun handleInfoResult(result: InfoFragment.InfoResultType?) {
        when (result) {
            InfoFragment.InfoResultType.POSITIVE -> activity?.finish()
            else -> {
            }
        }
    }

    private fun navigateToFragment(currentSelectedTab: TabItem) {
        // The source screen and the ScreenAppearance event, named after the enum such as HOME, are
        // sent before the when block. This means they are sent even for tabs in the else branch,
        // which do not navigate.
        requireContext().apply {
            saveSourceScreen(this, previousAnalyticScreenName)
            analyticsManager.sendEvent(Event.ScreenAppearance(currentSelectedTab.name))
        }
        when (currentSelectedTab) {
            TabItem.HOME -> navigateTo(NavGraphMainComponentsDirections.actionToHomeFragment())
            // SHOWS and SERIES open the same index screen, as do MOVIES and ALL_MOVIES.
            TabItem.SHOWS, TabItem.SERIES -> navigateTo(NavGraphMainComponentsDirections.actionToShowIndexFragment())
            TabItem.MOVIES, TabItem.ALL_MOVIES -> navigateTo(NavGraphMainComponentsDirections.actionToMovieIndexFragment())
            TabItem.DOCUMENTARIES -> navigateTo(NavGraphMainComponentsDirections.actionToDocumentaryIndexFragment())
            TabItem.LIVE_TV -> navigateTo(NavGraphMainComponentsDirections.actionToLivetvFragment())
            TabItem.SEARCH -> navigateTo(NavGraphMainComponentsDirections.actionToSearchFragment())
            TabItem.SETTINGS -> navigateTo(NavGraphMainComponentsDirections.actionToSettingsFragment())
            else -> Unit
        }
    }

    private fun navigateTo(navDirection: NavDirections) {
        // Every in-screen destination goes through the nested controller, so content changes
        // inside the placeholder while the tab bar stays in place. Navigation throws if the action
        // cannot be resolved from the current destination.
        val current = (childFragmentManager.findFragmentById(binding.fcvPlaceholder.id) as NavHostFragment).navController
        current.apply {
            navigate(navDirection)
        }
    }

    companion object {
        /**
         * Shared by the exit dialog's Params and the result listener. Both must use the same key,
         * or the dialog's answer is never received.
         */
        const val REQUEST_KEY = "mainRequestKey"
    }

}

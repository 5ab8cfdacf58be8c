/*
 * Hosts the navigation graph and routes incoming intents, deep links and view-model commands to
 * destinations. Intents from onCreate and onNewIntent pass through processIntent, which either
 * treats the data URI as a deep link or asks MainViewModel to search for a program. Deep links
 * that arrive while the splash screen is current or the user is logged out are held in a queue,
 * which the destination listener drains once the main screen becomes current. Resolved directions
 * are run by execute, which navigates through each chained RootNode. View-model flows also trigger
 * logout navigation and switch Crashlytics logging on or off.
 */
package com.prinoza.android.tveapps.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection
import com.prinoza.android.tveapps.app.deeplink.DeeplinkHelper
import com.prinoza.android.tveapps.app.deeplink.matcher.VideoPlayerDeeplinkMatcher
import com.prinoza.android.tveapps.app.feature.common.analytics.AnalyticsParamsProvider
import com.prinoza.android.tveapps.app.feature.common.viewmodel.MainViewModel
import com.prinoza.android.tveapps.base.utils.CrashlyticsLogTree
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenStartedIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MainActivity : ScopeActivity(R.layout.activity_main) {

    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    private val analyticsManager by inject<AnalyticsManager>()
    private val paramsProvider by inject<AnalyticsParamsProvider>()

    private val queue = mutableListOf<Uri>()
    private val mainViewModel by viewModel<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState means the framework restores no saved
        // fragment or navigation state, so the navigation graph is rebuilt.
        super.onCreate(null)

        // The listener is registered before processIntent runs, so any URI queued by the first
        // intent can still be drained later.
        observe()

        analyticsManager.setup(listOf(paramsProvider.getBranchParams()))
        processIntent(intent)
    }

    private fun observe() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == MAIN_SCREEN_ID && queue.isNotEmpty()) {
                // The queue is copied and cleared before handling, so a URI added while the list
                // is being handled goes into a fresh queue instead of being lost by clear.
                val list = arrayListOf<Uri>()
                list.addAll(queue)
                queue.clear()

                list.forEach { handleDeepLink(it) }
            }
        }

        mainViewModel.logoutUser
            .onEach { if (it) logout() }
            .launchWhenStartedIn(lifecycleScope)

        mainViewModel.deepLinkWatchItem
            .onEach {
                // Watch items without a videoId are ignored; the others become a player deep link
                // and follow the same queueing rules as any other link.
                it.metaInfo.videoId?.let { vId ->
                    this.onNewDeeplink(VideoPlayerDeeplinkMatcher.buildDeeplinkUri(vId))
                }
            }
            .launchWhenStartedIn(lifecycleScope)

        mainViewModel.searchAndPlayCommand
            .onEach(::onNewDeeplink)
            .launchWhenStartedIn(lifecycleScope)

        mainViewModel.isFirebaseLoggingEnabled
            .onEach { isFirebaseLoggingEnabled ->
                if (isFirebaseLoggingEnabled) {
                    Timber.plant(CrashlyticsLogTree())
                } else {
                    // Only CrashlyticsLogTree instances are uprooted; any other planted trees keep
                    // logging.
                    Timber.forest().forEach {
                        if (it is CrashlyticsLogTree) {
                            Timber.uproot(it)
                        }
                    }
                }
            }.launchWhenStartedIn(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // A Branch session event is sent on every start, including returns from the background.
        analyticsManager.sendEvent(Event.BranchInitSession(this))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        processIntent(intent)
        analyticsManager.sendEvent(Event.BranchOnNewIntent(this))
    }

    private fun processIntent(intent: Intent?) {
        // A non-blank EPISODE_FILTER takes priority over the intent's data URI.
        val episodeFilter = intent?.extras?.getString("EPISODE_FILTER")
        val alexaDirective = intent?.extras?.getBoolean("alexa_directive") ?: false

        if (alexaDirective && navController.currentDestination?.id != MAIN_SCREEN_ID) {
            // With inclusive set to false, the main screen itself stays on the stack and becomes
            // current.
            navController.popBackStack(MAIN_SCREEN_ID, false)
        }

        if (episodeFilter.isNullOrBlank()) {
            // Example: if DeeplinkHelper rejects the URI, takeIf yields null and the elvis branch
            // sends the URI string to universal search. If it accepts the URI, run returns a
            // non-null Unit, so the search is skipped.
            intent?.data
                ?.takeIf(DeeplinkHelper::isDeeplink)
                ?.run(::onNewDeeplink)
                ?: intent?.data?.let { mainViewModel.fetchProgramFromUniversalSearch(it.toString()) }
        } else {
            mainViewModel.fetchProgramFromUniversalSearch(episodeFilter)
        }
    }

    private fun onNewDeeplink(uri: Uri) {
        lifecycleScope.launch {
            // While the splash screen is current, links are queued whether or not the user is
            // logged in.
            if (navController.currentDestination?.id == SPLASH_SCREEN_ID) {
                queue.add(uri)
                return@launch
            }

            if (mainViewModel.isLoggedIn()) {
                handleDeepLink(uri)
            } else {
                // User is logged out
                // Increase the queue until MAIN_SCREEN_ID destination is set as current
                queue.add(uri)
            }
        }
    }

    private fun handleDeepLink(uri: Uri) {
        lifecycleScope.launch {
            val result = DeeplinkHelper.processDeepLink(uri)
            execute(result)
        }
    }

    private fun execute(direction: DeeplinkDirection) {
        // Direction chains are handled recursively: a RootNode whose next is another RootNode
        // navigates to the first, then to the second. Unknown and Failed directions only log.
        when (direction) {
            is DeeplinkDirection.RootNode -> {
                navigate(direction)
                direction.next?.let { execute(it) }
            }
            is DeeplinkDirection.Unknown -> {
                Timber.e("Unsupported deeplink ${direction.link}")
            }
            is DeeplinkDirection.Failed -> {
                Timber.e(direction.throwable, "Deeplink ${direction.link} failed")
            }
        }
    }

    private fun navigate(node: DeeplinkDirection.RootNode) {
        // A navigation failure is logged and swallowed, so execute still goes on to the next node
        // in the chain.
        try {
            navController.navigate(node.navDirections)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    private fun logout() {
        // Navigation to sign-in is skipped when there is no current destination or the user is
        // already on one of the logged-out screens.
        navController.currentDestination
            ?.id?.takeIf { !LOG_OUT_SCREEN_IDS.contains(it) }
            ?.let { navController.navigate(NavGraphMainDirections.actionToSvodSignInMainFragment()) }
    }

    companion object {
        private val MAIN_SCREEN_ID = R.id.main_fragment
        private val SPLASH_SCREEN_ID = R.id.splash_fragment

        /**
         * These are the destinations on which a logout emission causes no navigation.
         */
        private val LOG_OUT_SCREEN_IDS = setOf(
            R.id.splash_fragment,
            R.id.sign_in_fragment,
            R.id.roadblock_fragment,
            R.id.start_free_trial_fragment
        )
    }
}

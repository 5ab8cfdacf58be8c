/*
 * Shows a full-screen dialog that hosts a nested login navigation graph and closes once a user is
 * logged in. On view creation it picks the graph's start screen by platform, then asks the view
 * model whether a user is already logged in; if not, it watches the current-user flow. On login it
 * leaves a true result under KEY for the screen beneath, pops itself, and may open a live or
 * on-demand player based on the navigation arguments.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.utils.extentions.findRootNavController
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticAppearance
import com.prinoza.android.tveapps.app.utils.extentions.openLiveTvPlayer
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.databinding.FragmentAuthBinding
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthFragment : DialogFragment(R.layout.fragment_auth) {
    companion object {
        /**
         * Saved-state key under which true is written to the previous back stack entry, so the
         * screen beneath can read the login result after this dialog is popped.
         */
        const val KEY = "auth"
    }

    private val platformProvider: PlatformProvider by inject()

    private val binding: FragmentAuthBinding by viewBindingFragmentWithCallbacks(
        { FragmentAuthBinding.bind(it.requireView()) },
        emptyVbCallback()
    )
    private val viewModel: AuthViewModel by viewModel()
    private val args: AuthFragmentArgs by navArgs()
    private val analyticsManager: AnalyticsManager by inject()

    /**
     * Lazy because the child NavHostFragment only exists once the view is inflated; touching this
     * before onViewCreated would fail on the binding or the cast.
     */
    private val navController by lazy {
        (childFragmentManager.findFragmentById(binding.fcvPlaceholder.id) as NavHostFragment)
            .navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_NoActionBar_Fullscreen_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController.apply {
            // The start destination is set on the inflated graph before it is assigned, because
            // assigning a graph makes the controller navigate to its start destination.
            val graph = navInflater.inflate(R.navigation.nav_graph_auth)
            graph.setStartDestination(
                when (platformProvider.platform) {
                    // Only Fire TV gets its own login screen; every other platform uses the
                    // Android TV one.
                    Platform.FIRE_TV -> R.id.mvpd_login_firetv_fragment
                    else -> R.id.mvpd_login_androidtv_fragment
                }
            )
            this.graph = graph
        }
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel.isUserLogin()) {
                onUserSuccessLogin()
            } else {
                observe()
            }
        }

        analyticsManager.sendEvent(Event.ScreenAppearance(getAnalyticAppearance()))
    }

    private fun onUserSuccessLogin() = with(findNavController()) {
        // Written before popBackStack, since after popping previousBackStackEntry would refer to a
        // different entry.
        previousBackStackEntry?.savedStateHandle?.set(KEY,true)
        popBackStack()
        // Runs after the pop, so any player opens from the screen beneath. LIVE goes through the
        // root nav controller, VOD only when videoId is non-null, and any other type just closes
        // the dialog.
        when (args.videoContentType) {
            VideoContentType.LIVE -> this@AuthFragment.findRootNavController()?.openLiveTvPlayer()
            VideoContentType.VOD -> {
                args.videoId?.let { videoId ->
                    navigate(NavGraphMainDirections.actionToPlayer(videoId))
                }

            }
            else -> Unit
        }
    }

    private fun observe() {
        // Null users are ignored; a non-null user triggers onUserSuccessLogin, and collection runs
        // only while the view lifecycle is resumed.
        viewModel.currentUser.onEach { user ->
            if (user != null) {
                onUserSuccessLogin()
            }
        }.launchWhenResumedIn(this.viewLifecycleOwner.lifecycleScope)

    }
}

/*
 * Shows a full-screen dialog that hosts a nested sign-in navigation graph and closes itself once a
 * user is logged in. onViewCreated sends a screen-appearance event, starts the nested graph with
 * this fragment's own arguments, and then checks the login state once. If a user is already logged
 * in, it finishes right away. Otherwise it watches the view model's current-user flow while the
 * fragment is resumed. Finishing writes true under KEY into the previous back-stack entry and then
 * pops this dialog.
 */
package com.prinoza.android.tveapps.app.feature.auth.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.signin.ProfileSignInStepsFragmentArgs
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticAppearance
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragment
import com.prinoza.android.tveapps.databinding.FragmentProfileAuthBinding
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileAuthFragment :
    DialogFragment(R.layout.fragment_profile_auth) {

    companion object {
        /**
         * The caller reads this key from its savedStateHandle to learn that sign-in finished.
         */
        const val KEY = "profileAuth"
    }

    private val viewModel: ProfileAuthViewModel by viewModel()
    private val binding by viewBindingFragment(FragmentProfileAuthBinding::bind)
    private val profileAuthFragmentArgs by navArgs<ProfileAuthFragmentArgs>()
    private val analyticsManager: AnalyticsManager by inject()

    /**
     * This is lazy because binding only exists after the view is created. The lookup goes through
     * childFragmentManager, so it resolves the nested host inside fcvPlaceholder rather than the
     * outer controller.
     */
    private val navController: NavController by lazy {
        val navHost = childFragmentManager.findFragmentById(binding.fcvPlaceholder.id) as NavHostFragment
        navHost.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate so the style is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Theme_NoActionBar_Fullscreen_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsManager.sendEvent(
            Event.ScreenAppearance(
                sourceScreen = getAnalyticAppearance()
            )
        )
        // The arguments make a round trip through a Bundle, so the nested graph gets the same keys
        // this fragment received.
        val params = ProfileSignInStepsFragmentArgs.fromBundle(profileAuthFragmentArgs.toBundle())
        navController.setGraph(
            R.navigation.nav_graph_profile_sign_in,
            params.toBundle()
        )
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel.isUserLoggedIn()) {
                onUserSuccessLogin()
            } else {
                observe()
            }
        }
    }

    private fun onUserSuccessLogin() {
        analyticsManager.sendEvent(Event.SsoSignUpComplete)
        // findNavController() returns the outer controller that shows this dialog. The flag is set
        // before popping so the entry underneath still receives it.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(KEY, true)
        findNavController().popBackStack()
    }

    private fun observe() {
        // Null emissions are ignored, and any non-null user finishes the flow.
        viewModel.currentUser.onEach {
            if (it != null) {
                onUserSuccessLogin()
            }
        }.launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)
    }
}

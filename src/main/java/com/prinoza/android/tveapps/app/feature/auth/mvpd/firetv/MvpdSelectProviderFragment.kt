/*
 * Shows a grid of provider logos on Fire TV and starts sign-in when one is picked. Two flows drive
 * the screen: this screen's own view model supplies the provider list, and a login state is shared
 * across the MVPD nav graph. A LoggedOut login state asks for the list, and a successful list is
 * submitted to the adapter. While loading or signing in, a progress indicator replaces the
 * provider group. Focus goes to whichever of the two is visible, both when the root gains focus
 * and when the back stack changes. Analytics events mark sign-in start, success and failure.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.NavGraphMvpdDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.auth.mvpd.model.MVPDItem
import com.prinoza.android.tveapps.app.models.DeferredData
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentMvpdSelectProviderBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MvpdSelectProviderFragment :
    Fragment(R.layout.fragment_mvpd_select_provider) {

    private val binding by viewBindingFragmentWithCallbacks(
        bind = { FragmentMvpdSelectProviderBinding.bind(it.requireView()) },
        onBindingCreated = emptyVbCallback(),
    )
    /**
     * Created with the fragment rather than the view, so the same adapter is reused when the view
     * is recreated; item clicks go to selectProvider.
     */
    private val adapter = MvpdLogoItemAdapter(::selectProvider)
    private val viewModel by viewModel<MvpdSelectProviderViewModel>()
    // Shared across the MVPD navigation graph
    private val sharedViewModel by koinNavGraphViewModel<MvpdSharedViewModel>(R.id.nav_graph_mvpd)
    private val analyticsManager: AnalyticsManager by inject()

    /**
     * Set on every view creation and cleared on the first successful list, so MvpdSignInStart is
     * sent once per view, not on every later Success.
     */
    private var signInStart = false

    /**
     * Re-applies focus when the back stack changes, such as when a screen on top is popped, but
     * only while this fragment is visible.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        if (isVisible) {
            delegateFocus()
        }
    }

    override fun onDestroyView() {
        // The listener is added in setupViews on every view creation, so removing it here keeps
        // listeners from piling up and from touching a destroyed binding.
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before observe() so that the first Success emission sees it.
        signInStart = true
        initListeners()
        setupViews()
        observe()
    }

    private fun initListeners() {
        binding.btnMoreProviders.setOnClickListener {
            val directions = NavGraphMvpdDirections
                .actionToMvpdSearchProvidersFragment()
            findNavController().navigate(directions)
        }
    }

    private fun setupViews() {
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) delegateFocus()
        }
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
        binding.vgvList.adapter = adapter
    }

    private fun observe() {
        viewModel.mvpdDataState
            .onEach { data ->
                when (data) {
                    is DeferredData.Failed -> {
                        showLoading(false)
                    }
                    DeferredData.Loading -> {
                        showLoading(true)
                    }

                    is DeferredData.Success -> {
                        if(signInStart) {
                            signInStart = false
                            analyticsManager.sendEvent(Event.MvpdSignInStart())
                        }
                        showLoading(false)
                        adapter.submitList(data.data)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // LoggedOut triggers loadData, whose result arrives through mvpdDataState above. Success
        // only logs an event and leaves the loading indicator as it is.
        sharedViewModel.loginState
            .onEach { state ->
                 when (state) {
                     MvpdSharedViewModel.LoginState.Idle -> {
                        showLoading(true)
                    }
                    MvpdSharedViewModel.LoginState.LoggedOut -> {
                        viewModel.loadData()
                    }
                    MvpdSharedViewModel.LoginState.InProgress -> {
                        showLoading(true)
                    }
                    MvpdSharedViewModel.LoginState.Success -> {
                        analyticsManager.sendEvent(Event.MvpdSignIn())
                    }

                    is MvpdSharedViewModel.LoginState.Failed -> {
                        analyticsManager.sendEvent(Event.MvpdError())
                        showLoading(false)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showLoading(isLoading: Boolean) {
        // Focus is read before visibility flips, because hiding the focused group drops its focus.
        // Only if the screen held focus is it moved to the newly visible view.
        val hasFocus = binding.root.hasFocus()
        binding.cpiLoading.isVisible = isLoading
        binding.grSelectProvider.isGone = isLoading
        if (hasFocus) {
            delegateFocus()
        }
    }

    private fun selectProvider(provider: MVPDItem) {
        sharedViewModel.loginToProvider(provider)
    }

    private fun delegateFocus() {
        // The progress indicator takes focus while loading and the grid takes it otherwise, so
        // D-pad focus never lands on a hidden view.
        if (binding.cpiLoading.isVisible) {
            binding.cpiLoading.requestFocus()
        } else {
            binding.vgvList.requestFocus()
        }
    }
}

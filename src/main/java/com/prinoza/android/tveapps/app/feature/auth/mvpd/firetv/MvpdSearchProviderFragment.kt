/*
 * Lets the user type a provider name, shows matching providers in a grid and starts sign-in for
 * the chosen one. Each text change goes to this screen's view model, whose searched-data flow
 * refills the adapter. A picked item goes to the shared view model, whose login-state flow
 * switches between the loading indicator and the search group and sends analytics events. Focus is
 * moved to whichever of the loading indicator or the grid is visible, so it is not lost when views
 * are hidden.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.auth.mvpd.model.MVPDItem
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentMvpdSearchProvidersBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MvpdSearchProviderFragment : Fragment(R.layout.fragment_mvpd_search_providers) {
    private val binding by viewBindingFragmentWithCallbacks(
        { FragmentMvpdSearchProvidersBinding.bind(it.requireView()) },
        emptyVbCallback()
    )

    /**
     * Built with the fragment, so it outlives each view; clicks on an item are routed to
     * selectProvider.
     */
    private val adapter = MvpdSearchItemAdapter { selectProvider(it) }

    private val viewModel by viewModel<MvpdSearchProviderViewModel>()
    /**
     * Scoped to the nav_graph_mvpd graph, so its login state is shared with other screens in that
     * graph rather than owned by this fragment.
     */
    private val sharedViewModel by koinNavGraphViewModel<MvpdSharedViewModel>(R.id.nav_graph_mvpd)

    private val analyticsManager: AnalyticsManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before setupViews calls requestFocus, so the focus listener
        // already applies the bold appearance on that first focus.
        initListeners()
        setupViews()
        observe()
    }

    private fun initListeners() {
        binding.etSearch.run {
            setOnFocusChangeListener { _, hasFocus ->
                val style = if (hasFocus) {
                    R.style.SearchEditText_TextAppearance_Bold
                } else {
                    R.style.SearchEditText_TextAppearance_Regular
                }
                TextViewCompat.setTextAppearance(this, style)
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Sends the whole current text on every change, including deletions, so
                    // results always match what the field shows.
                    viewModel.searchProvidersBy(text.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

    }

    private fun setupViews() {
        binding.apply {
            // When the root itself takes focus, it is handed to the loading indicator or the grid.
            root.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) delegateFocus() }
            vgvAllProviders.adapter = adapter
            etSearch.requestFocus()
        }
    }

    private fun observe() {
        viewModel.mvpdSearchedDataState
            .onEach { providers ->
                adapter.submitList(providers)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Idle and LoggedOut are ignored, InProgress shows loading, and Success only logs an event
        // and leaves loading visible. Failed logs an error and brings the search group back.
        sharedViewModel.loginState
            .onEach { loginState ->
                if (loginState == MvpdSharedViewModel.LoginState.Idle
                    || loginState == MvpdSharedViewModel.LoginState.LoggedOut
                ) return@onEach
                if (loginState == MvpdSharedViewModel.LoginState.InProgress) {
                    showLoading(true)
                    return@onEach
                }
                if (loginState == MvpdSharedViewModel.LoginState.Success) {
                    analyticsManager.sendEvent(Event.MvpdSignIn())
                    return@onEach
                }
                if (loginState is MvpdSharedViewModel.LoginState.Failed) {
                    analyticsManager.sendEvent(Event.MvpdError())
                    showLoading(false)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showLoading(isLoading: Boolean) {
        // Focus is read before visibility changes, because hiding the focused group drops focus;
        // if it was inside the root, it is moved to the newly visible view.
        val hasFocus = binding.root.hasFocus()
        binding.cpiLoading.isVisible = isLoading
        binding.grSearchProvider.isVisible = !isLoading
        if (hasFocus) delegateFocus()
    }

    private fun selectProvider(item: MVPDItem) {
        sharedViewModel.loginToProvider(item)
    }

    private fun delegateFocus() {
        // For example, during InProgress the indicator is visible and takes focus; after Failed it
        // is hidden, so the grid gets focus.
        if (binding.cpiLoading.visibility == View.VISIBLE)
            binding.cpiLoading.requestFocus()
        else
            binding.vgvAllProviders.requestFocus()
    }
}

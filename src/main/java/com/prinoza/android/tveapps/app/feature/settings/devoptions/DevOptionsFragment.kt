/*
 * Builds a developer options screen that switches the backend environment, toggles the ads and
 * stream ID settings, and asks the view model to clear stored view and sign-in prompt data. Clicks
 * and toggle changes go to DevOptionsViewModel. Its viewState flow drives the description text and
 * the toggles' checked and visible states. Choosing an environment saves it and then restarts the
 * app.
 */
package com.prinoza.android.tveapps.app.feature.settings.devoptions

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.utils.extentions.restartApp
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentDevOptionsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class DevOptionsFragment : Fragment(R.layout.fragment_dev_options) {

    /**
     * The binding is built from requireView(), so it can only be read once the view exists; the
     * empty callback adds no cleanup of its own.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentDevOptionsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val viewModel: DevOptionsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Both calls need the view, so they run here rather than in onCreate.
        observe()
    }

    private fun observe() {
        // Collection is tied to viewLifecycleOwner.lifecycleScope, so it stops when the view is
        // destroyed and restarts with a fresh view.
        viewModel.viewState
            .onEach { state ->
                binding.tvDescription.text =
                    getString(R.string.settings_description_environments, state.environment.name)

                binding.tbAds.isChecked = state.isAdsEnable
                // isVisible set to false hides the ads toggle with View.GONE, matching isGone on
                // the stream ID toggle below, so each hidden toggle takes no layout space.
                binding.tbAds.isVisible = state.showAdsToggle

                binding.tbStreamid.isChecked = state.showStreamId
                binding.tbStreamid.isGone = !state.showStreamIdToggle
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupViews() {
        binding.tvProviderDev.setOnClickListener {
            selectEnvironment(environment = Environment.DEV)
        }
        binding.tvProviderQa.setOnClickListener {
            selectEnvironment(environment = Environment.QA)
        }

        binding.tvProviderProd.setOnClickListener {
            selectEnvironment(environment = Environment.PROD)
        }

        binding.tvProviderRevert.setOnClickListener {
            selectEnvironment(environment = Environment.REVERT)
        }

        binding.tbAds.setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeAdsState(isAdsEnable = isChecked)
        }

        binding.tbStreamid.setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeStreamIDState(isSteamIDEnable = isChecked)
        }

        binding.btnClearViewViewCount.setOnClickListener {
            viewModel.clearVideoViewCount()
        }

        binding.btnClearSignInPromptDisplated.setOnClickListener {
            viewModel.clearSignInPromptDisplayed()
        }
    }

    /**
     * Every environment button, including REVERT, takes this same save-then-restart path.
     */
    private fun selectEnvironment(environment: Environment) {
        viewModel.saveCurrentEnvironment(environment = environment)
        // The environment is saved before the restart so the relaunched app can read the new
        // choice; if the fragment has no activity, the call is skipped and no restart happens.
        activity?.restartApp()
    }
}

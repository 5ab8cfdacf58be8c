/*
 * Runs the voice control settings screen: the two buttons forward clicks to the view model, and
 * each emitted screen state sets the button labels and which description and command texts are
 * visible. onViewCreated wires listeners, then fills the static texts, then starts observing. The
 * state collection depends on the view existing, so it has to run from onViewCreated or later.
 * focusSearch adds one extra horizontal focus move between the two buttons.
 */
package com.prinoza.android.tveapps.app.feature.settings.voicecontrol

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.settings.voicecontrol.SettingsVoiceControlViewModel.ScreenState
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentSettingVoiceControlBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsVoiceControlFragment : Fragment(R.layout.fragment_setting_voice_control) {

    /**
     * The binding is built from requireView(), so it can only be read once the fragment's view
     * exists, from onViewCreated on.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        bind = { FragmentSettingVoiceControlBinding.bind(it.requireView()) },
        onBindingCreated = emptyVbCallback()
    )

    private val viewModel : SettingsVoiceControlViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        setupViews()
        observe()
    }

    private fun initListeners() {
        binding.btnToggleControls.setOnClickListener {
            viewModel.toggleIsVoiceControlEnabled()
        }

        binding.btnToggleCommands.setOnClickListener {
            viewModel.toggleCommands()
        }
    }

    private fun setupViews(){

        // Routes the root's focus search to focusSearch below, which only steps in for a left move
        // from the last visible button.
        binding.root.focusSearchInterceptor = { v, direction ->
            focusSearch(v,direction)
        }

        val appName = getString(R.string.app_name)
        val showName1 = getString(R.string.show_name_1)
        val showName2 = getString(R.string.show_name_2)

        // App and show names are passed as format arguments, so the string resources must hold
        // matching placeholders in that order.
        binding.tvEnabledDescription.text = resources.getString(R.string.settings_voice_control_enabled_description, appName)
        binding.tvDisabledDescription.text = resources.getString(R.string.settings_voice_control_disabled_description, appName,showName1,showName2)
        binding.tvVoiceCommand1.text = resources.getString(R.string.settings_voice_commands_1, appName,showName1)
    }

    private fun observe(){

        with(viewModel){

            // Collected in viewLifecycleOwner.lifecycleScope, so collection stops when the view is
            // destroyed and never touches a stale binding. Each branch sets every visibility flag,
            // so the screen never mixes two states.
            screenState.onEach {
                if (it == ScreenState.Enabled) {
                    binding.apply {
                        btnToggleControls.text = getString(R.string.btn_disable_controls)
                        btnToggleCommands.text = getString(R.string.btn_view_commands)

                        btnToggleControls.isVisible = true
                        tvDisabledDescription.isVisible = false
                        tvEnabledDescription.isVisible = true
                        tvVoiceCommand1.isVisible = false
                        tvVoiceCommand2.isVisible = false
                    }

                }
                else if (it == ScreenState.Disabled) {
                    binding.apply {
                        btnToggleControls.text = getString(R.string.btn_enable_controls)
                        btnToggleCommands.text = getString(R.string.btn_view_commands)

                        btnToggleControls.isVisible = true
                        tvDisabledDescription.isVisible = true
                        tvEnabledDescription.isVisible = false
                        tvVoiceCommand1.isVisible = false
                        tvVoiceCommand2.isVisible = false
                    }
                }
                else if (it== ScreenState.VoiceCommands){
                    // btnToggleControls keeps its old label here because it is hidden. Going back
                    // to Enabled or Disabled sets the label again.
                    binding.apply {
                        btnToggleCommands.text = getString(R.string.btn_back_to_voice_control)

                        btnToggleControls.isVisible = false
                        tvDisabledDescription.isVisible = false
                        tvEnabledDescription.isVisible = false
                        tvVoiceCommand1.isVisible = true
                        tvVoiceCommand2.isVisible = true
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Example: both buttons are visible and btnToggleCommands (index 1, the lastIndex) has focus.
     * A FOCUS_LEFT then returns btnToggleControls. Every other case returns null and leaves the
     * choice to the caller.
     */
    fun focusSearch(v: View?, direction: Int): View? {
        val focusableButtons = listOf(binding.btnToggleControls, binding.btnToggleCommands)
            .filter { it.isVisible }

        // In the VoiceCommands state only btnToggleCommands is visible, so there is nothing to
        // move between.
        if (focusableButtons.size <= 1) {
            return null
        }

        // If neither visible button holds focus, for example focus sits elsewhere, nothing is
        // overridden.
        val currentFocus = focusableButtons.firstOrNull { it.hasFocus() } ?: return null
        val currentIndex = focusableButtons.indexOf(currentFocus)
        val lastIndex = focusableButtons.lastIndex

        return if (currentIndex == lastIndex && direction == View.FOCUS_LEFT) {
            focusableButtons[0]
        } else {
            null
        }
    }

}

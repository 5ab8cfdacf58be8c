/*
 * Shows the legal texts on the settings screen. The fragment gets its view model from Koin and
 * binds the layout lazily from its own view. Once the view exists, it collects the view model's
 * screen state and copies the four legal strings into four text views. Collection runs in the view
 * lifecycle scope, so it stops when the view is destroyed and restarts with a new view.
 */
package com.prinoza.android.tveapps.app.feature.settings.legal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentSettingLegalBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingLegalFragment : Fragment(R.layout.fragment_setting_legal) {

    private val viewModel by viewModel<SettingLegalViewModel>()
    private val binding: FragmentSettingLegalBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentSettingLegalBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // StateFlow hands each new collector its current value first, so a recreated view shows
        // loaded text at once; while the state is still null every text is set to null.
        viewModel.screenState.onEach {
            binding.tvTerms.text = it?.terms
            binding.tvTermsBold.text = it?.termsBold
            binding.tvPolicy.text = it?.policy
            binding.tvPolicyBold.text = it?.policyBold
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}

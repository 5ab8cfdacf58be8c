/*
 * Shows the support description and web text by copying each screen state emission from the view
 * model into two text views, collecting in the view lifecycle scope so updates stop when the view
 * is destroyed.
 */
package com.prinoza.android.tveapps.app.feature.settings.support

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentSettingSupportBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingSupportFragment : Fragment(R.layout.fragment_setting_support) {

    private val viewModel by viewModel<SettingSupportViewModel>()

    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentSettingSupportBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The state flow starts at null, so the first emission passes null to both setText calls
        // and the views stay blank until contact data arrives.
        viewModel.screenState.onEach { state ->
            binding.tvDescription.setText(state?.description)
            binding.tvWeb.setText(state?.web)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}

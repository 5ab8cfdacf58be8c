/*
 * Shows the accessibility settings text. The layout is inflated through the Fragment constructor
 * and bound lazily from the created view. Once the view exists, the fragment collects the view
 * model's screen state and copies its link prefix and bold link text into two text views. The
 * title in that state is not displayed here.
 */
package com.prinoza.android.tveapps.app.feature.settings.accessibility

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentSettingAccessibilityBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingAccessibilityFragment : Fragment(R.layout.fragment_setting_accessibility) {

    /**
     * The binding is built from requireView(), so it is usable only while the fragment has a view;
     * reading it before onViewCreated throws.
     */
    private val binding: FragmentSettingAccessibilityBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentSettingAccessibilityBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val viewModel: SettingAccessibilityViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state starts as null, so both text views are set to null (shown as empty) until data
        // arrives. Collection runs in the view lifecycle scope, so it stops when the view is
        // destroyed.
        viewModel.screenState.onEach {
            binding.tvLinkPrefix.text = it?.linkPrefix
            binding.tvLinkBold.text = it?.linkBold
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}

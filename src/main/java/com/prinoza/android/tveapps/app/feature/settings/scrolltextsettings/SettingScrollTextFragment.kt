/*
 * Shows one block of settings text, picked by the navigation argument, in a scrollable view.
 * onViewCreated makes the root text view scrollable and collects the view model's description flow
 * into it. It then asks the view model to load the text for args.settingsItemType.
 */
package com.prinoza.android.tveapps.app.feature.settings.scrolltextsettings

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentSettingScrollTextBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingScrollTextFragment :
    Fragment(R.layout.fragment_setting_scroll_text) {

    /**
     * The bind lambda calls requireView(), which throws when the fragment has no view, so read
     * binding only while the view exists.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentSettingScrollTextBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val args by navArgs<SettingScrollTextFragmentArgs>()
    private val viewModel by viewModel<SettingScrollTextViewModel>()

    /**
     * These are the values of settingsItemType that the view model recognises; any other string
     * yields empty text.
     */
    companion object {
        const val NIELSEN = "nielsen"
        const val TERM_OF_USE = "terms_of_use"
        const val PRIVACY_NOTICE = "privacy_notice"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            root.movementMethod = ScrollingMovementMethod()
        }

        // The collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        // The StateFlow's initial null is also written to the text.
        viewModel.description
            .onEach { binding.root.text = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.getData(args.settingsItemType)
    }
}

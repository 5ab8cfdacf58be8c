/*
 * Shows the SVOD sign-in main screen and keeps its background image in step with the view model's
 * flow of image URLs. The binding is built from the fragment's root view by the view-binding
 * delegate. The view model obtained through Koin supplies the URLs.
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.loadSizedImage
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentSvodSignInMainBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SvodSignInMainFragment : Fragment(R.layout.fragment_svod_sign_in_main) {
    /**
     * Binds from requireView(), so it is only usable between view creation and destruction.
     */
    private val binding: FragmentSvodSignInMainBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentSvodSignInMainBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    /**
     * Koin scopes this to the fragment, so it outlives view recreation while the fragment remains.
     */
    private val viewModel by viewModel<SvodSignInMainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on the view lifecycle scope, so collection is cancelled with the view and restarted
        // for each new one. Every emitted URL reloads the background.
        viewModel.backgroundImageFlow.onEach { imageUrl ->
            binding.ivBackground.loadSizedImage(imageUrl)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}

/*
 * Base for a sign-in screen that asks for a registration code; subclasses supply the view model,
 * title, root view id and state observation. onViewCreated sets the root id, then calls the
 * subclass's observe, then wires the views. The Get Code button asks the view model for a
 * registration code, and back press pops the back stack. Subclasses call
 * configureContentVisibility to switch between loading and content, and
 * configureOnSignInNavigation once sign-in is done.
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.app.feature.signin.ProfileSignInSharedViewModel
import com.prinoza.android.tveapps.app.utils.extentions.findRootNavController
import com.prinoza.android.tveapps.base.utils.extentions.onBackPressListener
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentRendezvousBinding

import org.koin.android.ext.android.inject

abstract class RendezvousFragment : Fragment(R.layout.fragment_rendezvous) {

    /**
     * The arguments are read when first used, so the destination must supply a deeplink argument.
     */
    private val args: SvodSignInMainFragmentArgs by navArgs()

    protected abstract val viewModel: ProfileSignInSharedViewModel

    protected abstract fun getTitle(): String

    protected abstract fun getRootId(): Int

    protected abstract fun observe()

    /**
     * The binding uses requireView, so it is valid only once the view exists.
     */
    protected val binding by viewBindingFragmentWithCallbacks(
        { FragmentRendezvousBinding.bind(requireView()) },
        emptyVbCallback(),
    )
    protected val analyticsManager by inject<AnalyticsManager>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.id = getRootId()
        observe()
        initViews()
    }

    private fun initViews() = with(binding) {
        tvTitle.text = getTitle()
        btnGetCode.setOnClickListener {
            viewModel.getRegCode()
        }
        onBackPressListener {
            findNavController().popBackStack()
        }
    }

    protected fun configureContentVisibility(viewState: ProfileSignInSharedViewModel.ProfileAuthViewState) =
        with(binding) {
            // Only the Loading state shows the progress bar; every other state shows the content
            // group instead.
            val isLoading = viewState is ProfileSignInSharedViewModel.ProfileAuthViewState.Loading
            pbLoading.isVisible = isLoading
            grContent.isVisible = !isLoading
        }

    protected fun configureOnSignInNavigation() {
        // If no root nav controller is found, neither the navigation nor the deeplink happens.
        findRootNavController()?.let { controller ->
            controller.navigate(NavGraphMainDirections.openMainTab())
            if(args.deeplink.isNotEmpty()) {
                // After navigating to the main tab, a non-empty deeplink is opened as an
                // ACTION_VIEW intent; startActivity throws if no app can handle it.
                val actionIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(args.deeplink)
                }
                startActivity(actionIntent)
            }
        }
    }

    /**
     * Shared platform and analytics labels for subclasses.
     */
    companion object {
        const val PLATFORM = "FireTV"
        const val ANALYTIC_SIGN_IN = "Sign-in"
        const val ANALYTIC_SIGN_UP = "Sign-up"
    }
}

/*
 * Runs a TV sign-in screen that can first ask whether to create a profile or sign in, then shows a
 * registration code and link obtained through a view model shared across the profile sign-in
 * graph. Calls to getRegCode go out to that view model, and the resulting states come back through
 * profileSignInFlow, which drives visibility, text, focus and leaving the screen. Errors from the
 * view model open an info dialog. onViewCreated starts the observers before setupViews, which in
 * DEFAULT mode requests a code straight away.
 */
package com.prinoza.android.tveapps.app.feature.signin

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.signin.ProfileSignInSharedViewModel.ProfileAuthViewState
import com.prinoza.android.tveapps.app.utils.extentions.findRootNavController
import com.prinoza.android.tveapps.app.utils.extentions.toParams
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentProfileSignInStepsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.navigation.koinNavGraphViewModel

class ProfileSignInStepsFragment : Fragment(R.layout.fragment_profile_sign_in_steps) {

    /**
     * The binding is built from requireView(), so it can only be read once the view exists, from
     * onViewCreated onward.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentProfileSignInStepsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val args by navArgs<ProfileSignInStepsFragmentArgs>()

    // Shared across the profile sign-in nav graph
    private val sharedViewModel by koinNavGraphViewModel<ProfileSignInSharedViewModel>(R.id.nav_graph_profile_sign_in)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        observe()
        setupViews(args.mode)
        initListeners()
    }

    private fun observe() {
        // Collection is tied to the view lifecycle scope, so it stops when the view is destroyed
        // and starts again when the view is recreated.
        sharedViewModel.profileSignInFlow.onEach { navigateFromState(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        sharedViewModel.onError.onEach {
            // The error is turned into dialog parameters tagged with ERROR_REQUEST_KEY.
            findNavController().navigate(
                ProfileSignInStepsFragmentDirections.actionToInfoDialog(
                    it.toParams(requireContext(), ERROR_REQUEST_KEY)
                )
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }


    private fun navigateFromState(viewState: ProfileAuthViewState) {
        // Visibility is updated for every state, including the ones the when below ignores.
        configureContentVisibility(viewState)

        when (viewState) {
            is ProfileAuthViewState.SignedIn -> {
                findNavController().popBackStack()
            }

            is ProfileAuthViewState.CodeExpired -> {
                // An expired code and a GetCode state both lead to a new request, and its result
                // comes back as a later state on the same flow.
                sharedViewModel.getRegCode()
            }

            is ProfileAuthViewState.RefreshCode -> {
                binding.tvCode.text = viewState.code
                binding.tvRegisterLink.text = viewState.link

                // Focus moves to the new-code button so a remote user can ask for another code
                // right away.
                binding.btnGetNewCode.requestFocus()
            }

            ProfileAuthViewState.GetCode -> {
                sharedViewModel.getRegCode()
            }
            else -> Unit
        }
    }

    private fun configureContentVisibility(viewState: ProfileAuthViewState) {
        // Loading shows only the spinner, and any other state shows the button and code block
        // instead.
        binding.pbLoading.isVisible = viewState is ProfileAuthViewState.Loading
        binding.btnGetNewCode.isVisible = viewState !is ProfileAuthViewState.Loading
        binding.llCode.isVisible = viewState !is ProfileAuthViewState.Loading
    }

    private fun setupViews(
        mode: ProfileAuthMode,
        isCreateProfile: Boolean? = null,
    ) {
        // The first call from onViewCreated passes no flag and gets the combined title. Tapping
        // Create calls setupViews(DEFAULT, true), which sets the create title, hides the prompt,
        // shows the spinner and requests a code.
        binding.tvTitle.text = when (isCreateProfile) {
            true -> getString(R.string.profile_create, getString(R.string.app_name))
            false -> getString(R.string.profile_sign_in, getString(R.string.app_name))
            null -> getString(R.string.profile_create_or_sign_in, getString(R.string.app_name))
        }
        when (mode) {
            ProfileAuthMode.PROMPT -> {
                binding.tvPromptTitle.text =
                    getString(R.string.profile_create_or_sign_in, getString(R.string.app_name))
                binding.pbLoading.isVisible = false
                binding.llPrompt.isVisible = true

                binding.btnCreate.requestFocus()
            }

            ProfileAuthMode.DEFAULT -> {
                binding.llPrompt.isVisible = false
                binding.pbLoading.isVisible = true

                binding.btnGetNewCode.requestFocus()

                sharedViewModel.getRegCode()
            }
        }
    }

    private fun initListeners() {
        binding.btnGetNewCode.setOnClickListener {
            sharedViewModel.getRegCode()
        }

        binding.btnLater.setOnClickListener {
            // The root controller is popped rather than this fragment's own controller. If no root
            // controller is found, nothing happens.
            findRootNavController()?.popBackStack()
        }

        binding.btnCreate.setOnClickListener {
            setupViews(ProfileAuthMode.DEFAULT, true)
        }

        binding.btnSignIn.setOnClickListener {
            setupViews(ProfileAuthMode.DEFAULT, false)
        }
    }

    companion object {
        private const val ERROR_REQUEST_KEY = "Error"
    }

}

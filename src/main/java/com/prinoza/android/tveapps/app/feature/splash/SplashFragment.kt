/*
 * Runs the startup screen: it watches the view model's loading, auth, error and update-required
 * flows and moves the user on with the navigation controller. Signed-out users on an SVOD build go
 * to sign-in, and everyone else goes home. Errors open an info dialog whose result can trigger a
 * retry. A forced-upgrade dialog reuses that dialog under its own request key, and its result may
 * open a store page before the activity finishes.
 */
package com.prinoza.android.tveapps.app.feature.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.info.InfoFragment
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.utils.extentions.toParams
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.databinding.FragmentSplashBinding
import com.prinoza.android.tveapps.provider.BuildProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SplashFragment : Fragment(R.layout.fragment_splash) {

    companion object {
        /**
         * Request key for error dialogs. Results under this key go to handleErrorResult; the
         * upgrade dialog uses FORCE_UPGRADE_DIALOG instead, so the two results never mix.
         */
        const val REQUEST_KEY = "splashRequestKey"
        const val FORCE_UPGRADE_DIALOG = "forceUpgradeDialog"
    }

    // view models
    private val viewModel: SplashViewModel by viewModel()

    // providers
    private val buildProvider: BuildProvider by inject()

    // view binding
    private val binding by viewBindingFragmentWithCallbacks({ FragmentSplashBinding.bind(it.requireView()) }, emptyVbCallback())

    // lifecycle methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        initListeners()
    }

    private fun initObservers() {
        viewModel.isLoading.onEach {
            binding.loader.visibility = if (it) View.VISIBLE else View.GONE
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // mapNotNull drops null states and any event for which getContentIfNotHandled returns
        // null, so only fresh auth events cause navigation.
        viewModel.userAuthState.mapNotNull { it?.getContentIfNotHandled() }.onEach {
            // Sign-in is chosen only for SignedOut on an SVOD build. Any other state, or any state
            // on other builds, goes to home.
            if (buildProvider.isSVODBuild() && it == AuthState.SignedOut) {
                // navigate to sign-in fragment
                val action = SplashFragmentDirections.actionToSvodSignInMainFragment()
                findNavController().navigate(action)
            } else {
                // navigate to home fragment
                val action = SplashFragmentDirections.actionToHomeFragment()
                findNavController().navigate(action)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)


        viewModel.isError.mapNotNull { it?.getContentIfNotHandled() }.onEach {
            // current dest is InfoDialog - do nothing, means we already coming from that dialog.
            if (findNavController().currentDestination?.id == R.id.info_dialog) return@onEach
            val action = SplashFragmentDirections.actionToInfoDialog(it.toParams(requireContext(), REQUEST_KEY))
            findNavController().navigate(action)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Collected only while resumed, through launchWhenResumedIn. A false or null value does
        // nothing.
        viewModel.appUpdateRequired.onEach {
            if (it == true) {
                val navAction = SplashFragmentDirections.actionToInfoDialog(
                    Params(
                        requestKey = FORCE_UPGRADE_DIALOG,
                        title = getString(R.string.force_upgrade_title),
                        message = getString(R.string.force_upgrade_message),
                        positiveButtonTitle = getString(R.string.force_upgrade_positive_button),
                        negativeButtonTitle = getString(R.string.cancel)
                    )
                )
                findNavController().navigate(navAction)
            }
        }.launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun initListeners() {
        // The dialog result is read under "bundleKey". The safe cast gives null when the key is
        // missing or holds another type.
        setFragmentResultListener(REQUEST_KEY) { _, bundle ->
            handleErrorResult(bundle.get("bundleKey") as? InfoFragment.InfoResultType)
        }
        setFragmentResultListener(FORCE_UPGRADE_DIALOG) { _, bundle ->
            val type = bundle.get("bundleKey") as? InfoFragment.InfoResultType
            if (type == InfoFragment.InfoResultType.POSITIVE) {
                // The store link is picked by build type. Android builds get a market URI, and all
                // others get an amzn URI for the same package.
                val uri: Uri = Uri.parse(
                    if (buildProvider.isAndroidBuild()) {
                        "market://details?id=com.prinoza.history.watch.androidtv"
                    } else {
                        "amzn://apps/android?p=com.prinoza.history.watch.androidtv"
                    }
                )
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    // Failing to start the store app is only logged. The activity still finishes
                    // below.
                    Timber.e(e, "error opening market app")
                }
            }
            // This runs for every upgrade result, not just POSITIVE, so cancelling or backing out
            // of the dialog also closes the activity.
            activity?.finish()
        }
    }

    private fun handleErrorResult(res: InfoFragment.InfoResultType?) {
        when (res) {
            // Both confirming and pressing back ask the view model to retry. Any other result, or
            // null, leaves the splash screen as it is.
            InfoFragment.InfoResultType.POSITIVE, InfoFragment.InfoResultType.BACK_PRESSED -> {
                viewModel.retry()
            }
            else -> Unit
        }
    }
}

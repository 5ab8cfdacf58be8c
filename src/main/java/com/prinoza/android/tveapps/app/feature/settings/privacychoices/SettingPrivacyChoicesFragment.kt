/*
 * Shows a settings screen with one button; each click asks the injected PolicyManager to load its
 * privacy manager. The view binding is built from the fragment's view, so the button listener is
 * only wired in onViewCreated, once the layout exists.
 */
package com.prinoza.android.tveapps.app.feature.settings.privacychoices

import android.os.Bundle
import android.view.View
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyManager
import com.prinoza.android.tveapps.databinding.FragmentSettingPrivacyChoicesBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment

class SettingPrivacyChoicesFragment : ScopeFragment(
    R.layout.fragment_setting_privacy_choices,
) {
    /**
     * The bind lambda calls requireView, so the binding may only be read while the fragment has a
     * view, as in onViewCreated and the listeners it sets.
     */
    private val binding by viewBindingFragmentWithCallbacks<SettingPrivacyChoicesFragment, FragmentSettingPrivacyChoicesBinding>(
        { fragment -> FragmentSettingPrivacyChoicesBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    /**
     * Resolved by Koin through inject when first read, which here happens inside the click
     * listener.
     */
    private val policyManager: PolicyManager by inject()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that the view, and therefore the binding, already exists.
        initListeners()
    }

    private fun initListeners() =
        with(binding) {
            btnYourPrivacyChoices.setOnClickListener {
                policyManager.loadPrivacyManager()
            }
        }
}

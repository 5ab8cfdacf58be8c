/*
 * Shows a full-screen dialog whose only action, the OK button, pops it off the navigation back
 * stack. The view binding is created from the fragment's view, so it can be used only once that
 * view exists, as in onViewCreated.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentLearnMoreBinding

class LearnMoreFragment: DialogFragment(R.layout.fragment_learn_more) {

    /**
     * The bind call uses requireView(), so reading binding before the view is created, or after it
     * is destroyed, throws.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentLearnMoreBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the full-screen,
        // no-action-bar theme to apply.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnOk.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}

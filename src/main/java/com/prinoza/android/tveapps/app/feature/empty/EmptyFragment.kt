/*
 * Shows a placeholder screen from fragment_empty. Its text view displays the name that arrives
 * through the navigation arguments.
 */
package com.prinoza.android.tveapps.app.feature.empty

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentEmptyBinding

class EmptyFragment : Fragment(R.layout.fragment_empty) {

    /**
     * The binding is created from requireView(), so it is only usable between view creation and
     * view destruction.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentEmptyBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    /**
     * navArgs parses the arguments lazily through EmptyFragmentArgs.fromBundle, which throws if
     * fragment_name is absent.
     */
    private val args by navArgs<EmptyFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvFragmentName.text = args.fragmentName
    }

}

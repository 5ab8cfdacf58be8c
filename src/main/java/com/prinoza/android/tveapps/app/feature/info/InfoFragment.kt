/*
 * Shows a full-screen dialog filled from its navigation arguments and reports what closed it. The
 * view binding fills the title, message and button labels from Params, plus the icon when one is
 * given. Both buttons and the back key end in onButtonClick. That method posts an InfoResultType
 * under the caller's request key and then pops the back stack, so each way out sends one result.
 */
package com.prinoza.android.tveapps.app.feature.info

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentInfoBinding

class InfoFragment : DialogFragment(R.layout.fragment_info) {

    private val binding: FragmentInfoBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentInfoBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    private val args: InfoFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because onCreateDialog runs later and passes theme to the
        // Dialog constructor.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press is reported to the caller as a result instead of just dismissing
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                onButtonClick(InfoResultType.BACK_PRESSED)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initClickListeners()
    }

    /**
     * The icon and the negative button are made visible only when their values are non-null;
     * otherwise their visibility is left as the layout defines it.
     */
    private fun initViews() = binding.apply {
        args.params.apply {
            iconRes?.let {
                ivIcon.isVisible = true
                ivIcon.background = ContextCompat.getDrawable(requireContext(), it)
            }
            tvTitle.text = title
            tvMessage.text = message
            btnPositive.text = positiveButtonTitle
            negativeButtonTitle?.let {
                btnNegative.isVisible = true
                btnNegative.text = it
            }
        }
        // Initial focus goes to the positive button, so key input starts there.
        btnPositive.requestFocus()
    }

    private fun initClickListeners() = binding.apply {
        btnPositive.setOnClickListener {
            onButtonClick(InfoResultType.POSITIVE)
        }
        btnNegative.setOnClickListener {
            onButtonClick(InfoResultType.NEGATIVE)
        }
    }

    private fun onButtonClick(type: InfoResultType) {
        // The result is set before popping, so it is waiting under requestKey when the caller's
        // listener becomes active again.
        setFragmentResult(args.params.requestKey, bundleOf(BUNDLE_KEY to type))
        findNavController().popBackStack()
    }

    enum class InfoResultType {
        POSITIVE,
        NEGATIVE,
        BACK_PRESSED,
    }

    companion object {
        const val BUNDLE_KEY = "bundleKey"
    }
}

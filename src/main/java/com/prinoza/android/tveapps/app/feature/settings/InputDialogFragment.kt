/*
 * A full-screen dialog collects one line of text and reports back through the fragment result API,
 * under the request key passed in its navigation arguments. While the user types, the positive
 * button is enabled only for non-blank text. Confirming posts the text under "bundleKeyResult".
 * The negative button or cancelling the dialog posts "bundleKeyCancel" set to true. Either way the
 * dialog then dismisses itself. To receive the outcome, a caller must listen on the same request
 * key.
 */
package com.prinoza.android.tveapps.app.feature.settings

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.FragmentInputBinding

class InputDialogFragment : DialogFragment(R.layout.fragment_input) {

    /**
     * The binding is built from requireView(), so it is only usable once the view exists, which is
     * why it is first touched in onViewCreated.
     */
    private val binding: FragmentInputBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentInputBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    /**
     * The arguments are parsed lazily from the fragment arguments, and the parse throws if
     * requestKey is absent or null.
     */
    private val args: InputDialogFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the full-screen theme takes
        // effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        edInput.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // For example, "  " is blank and disables the button, while " a" enables it.
                    binding.btnPositive.isEnabled = s.isNullOrBlank().not()

                }
            })
        }
        btnNegative.setOnClickListener { onNegativeButtonClick() }
        // The text is read at click time, not captured when the listener is set.
        btnPositive.setOnClickListener { onPositiveButtonClick(binding.edInput.text.toString()) }
    }

    /**
     * Cancelling reports the same cancel result as the negative button, so the caller sees one
     * outcome shape for both.
     */
    override fun onCancel(dialog: DialogInterface) {
        onNegativeButtonClick()
    }

    private fun onPositiveButtonClick(returnValue: String) {
        // Blank input posts nothing and leaves the dialog open.
        if (returnValue.isBlank()) return
        // The result is posted before dismissing, so the listener gets it even though the dialog
        // then closes.
        setFragmentResult(args.requestKey, bundleOf("bundleKeyResult" to returnValue))
        dismiss()
    }

    private fun onNegativeButtonClick() {
        setFragmentResult(args.requestKey, bundleOf("bundleKeyCancel" to true))
        dismiss()
    }
}

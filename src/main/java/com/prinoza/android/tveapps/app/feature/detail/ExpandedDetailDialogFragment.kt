/*
 * Shows a full-screen transparent dialog that fills a preview image and text fields from the
 * params passed as navigation arguments. Tapping the back label pops the dialog off the navigation
 * back stack. The theme is set in onCreate, before the dialog is built. The window animation and
 * the view contents are set once the view exists, because the binding reads requireView().
 */
package com.prinoza.android.tveapps.app.feature.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.loadSizedImage
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.DialogFragmentExpandedDetailInfoBinding

class ExpandedDetailDialogFragment :
    DialogFragment(R.layout.dialog_fragment_expanded_detail_info) {

    private val binding by viewBindingFragmentWithCallbacks(
        { DialogFragmentExpandedDetailInfoBinding.bind(this.requireView()) },
        emptyVbCallback()
    )

    private val args: ExpandedDetailDialogFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect if it runs before the dialog is created, so it cannot move to
        // onViewCreated.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_NoActionBar_Fullscreen_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog and its window may be null, so the animation is set only when both exist.
        dialog?.window?.attributes?.windowAnimations =
            R.style.ExpandedDetailDialogAnimation

        binding.ivPreview.loadSizedImage(args.params.background)

        binding.tvExpired.text = args.params.expired.orEmpty()
        binding.tvTitle.text = args.params.title.orEmpty()
        binding.tvInfo.apply {
            val info = args.params.info.orEmpty()
            // A null or empty info hides both the info text and the genres text. The genres text
            // is still assigned below, but it stays hidden.
            val hasInfo = info.isNotEmpty()
            isVisible = hasInfo
            binding.tvGenres.isVisible = hasInfo
            text = info
        }
        binding.tvGenres.text =  args.params.genres.orEmpty()
        binding.tvDescription.text =  args.params.description.orEmpty()

        binding.tvBack.setOnClickListener {
            this.findNavController().popBackStack()
        }
    }

}

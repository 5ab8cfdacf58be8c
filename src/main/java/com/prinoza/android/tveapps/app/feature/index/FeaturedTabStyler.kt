/*
 * Mirrors AllTabStyler: highlights the Featured tab with the primary colour and active background,
 * and resets the All tab to gray200 and the default background.
 */
package com.prinoza.android.tveapps.app.feature.index

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getDrawable
import com.prinoza.android.tveapps.databinding.FragmentIndexBinding

class FeaturedTabStyler(
    private val binding: FragmentIndexBinding,
    private val primary: Int,
    private val fragment: IndexFragment,
    private val gray200: Int
) : () -> Unit {
    override fun invoke() {
        binding.btnFeatured.setTextColor(primary)
        binding.btnFeatured.background = fragment.getDrawable(
            R.drawable.content_tab_button_active
        )
        // Both buttons are restyled on every call, so the result does not depend on earlier state.
        binding.btnAll.setTextColor(gray200)
        binding.btnAll.background = fragment.getDrawable(
            R.drawable.content_tab_button_default
        )
    }
}

/*
 * Marks the All tab as selected and the Featured tab as idle by swapping their text colours and
 * backgrounds. FeaturedTabStyler does the inverse, so whichever styler runs last leaves exactly
 * one tab highlighted.
 */
package com.prinoza.android.tveapps.app.feature.index

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getDrawable
import com.prinoza.android.tveapps.databinding.FragmentIndexBinding

class AllTabStyler(
    private val binding: FragmentIndexBinding,
    private val primary: Int,
    private val fragment: IndexFragment,
    private val gray200: Int
) : () -> Unit {
    override fun invoke() {
        binding.btnAll.setTextColor(primary)
        binding.btnAll.background = fragment.getDrawable(
            R.drawable.content_tab_button_active
        )
        binding.btnFeatured.setTextColor(gray200)
        binding.btnFeatured.background = fragment.getDrawable(
            R.drawable.content_tab_button_default
        )
    }
}

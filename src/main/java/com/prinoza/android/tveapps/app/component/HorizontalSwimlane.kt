/*
 * Vertical LinearLayout that inflates a titled row holding a leanback horizontal grid, and exposes
 * the grid and title view for callers to fill. Header text also sets the grid's content
 * description. The subtitle and sponsor block share one slot: setSubtitlesText hides the sponsor
 * block, while setSponsorLabelAndLogo with a URL hides the subtitle, so the last call wins.
 */
package com.prinoza.android.tveapps.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.leanback.widget.HorizontalGridView
import android.widget.TextView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.base.utils.extentions.setTextOrHide
import com.prinoza.android.tveapps.databinding.SwimlaneHorizontalBinding

class HorizontalSwimlane
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SwimlaneHorizontalBinding = SwimlaneHorizontalBinding.inflate(LayoutInflater.from(context), this)
    val gridView: HorizontalGridView = binding.hgvLine
    val title: TextView = binding.tvTitle

    init {
        // Children may draw beyond this layout and its padding without being cut off.
        clipChildren = false
        clipToPadding = false
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    fun setHeaderText(title: CharSequence?) {

        binding.tvTitle.text = title

        // Null or blank titles clear the description instead of formatting the placeholder with
        // empty text.
        if (title.isNullOrBlank()) {
            gridView.contentDescription = null
        } else {
            gridView.contentDescription = resources.getString(R.string.cd_swimlane_placeholder, title)
        }
    }

    fun setSubtitlesText(subtitles: String?) {
        binding.tvSubtitle.setTextOrHide(subtitles)
        binding.llSponsoredLabelAndLogo.visibility = View.GONE
    }

    fun setSponsorLabelAndLogo(sponsoredLogoUrl: String?) {
        // A null URL changes nothing, leaving the subtitle and sponsor visibility as they were.
        sponsoredLogoUrl?.let {
            binding.tvSubtitle.visibility = View.GONE
            binding.llSponsoredLabelAndLogo.visibility = View.VISIBLE
            binding.ivSponsoredLogo.loadImage(it) { dontTransform() }
        }
    }

}

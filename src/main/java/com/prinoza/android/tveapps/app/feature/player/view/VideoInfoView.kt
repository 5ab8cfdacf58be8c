/*
 * Inflates a video-info layout into this ConstraintLayout and fills it from a Data value. setData
 * sets the show, episode, title, info, genres and description texts and hides the ones with
 * nothing to show. When genres are hidden, it zeroes the margins of info and description. It loads
 * the logo into two image slots and uses isLoaded to pick which slot's container is visible.
 * setStreamId fills the stream-id line on its own, apart from setData.
 */
package com.prinoza.android.tveapps.app.feature.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getString
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.base.utils.extentions.setTextOrHide
import com.prinoza.android.tveapps.databinding.ViewVideoInfoBinding

class VideoInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views to this layout when the view is
     * constructed.
     */
    private val binding = ViewVideoInfoBinding.inflate(layoutInflater, this)

    fun setData(data: Data, isLoaded:Boolean) = with(binding) {
        tvShowName.setTextOrHide(data.showName)
        tvEpisode.setTextOrHide(data.episode)
        tvTitle.text = data.title

        tvInfo.text = data.info
        // Only a null info hides the view, so an empty string still leaves it visible.
        tvInfo.isVisible = data.info != null

        tvGenres.text = data.genres
        with(tvGenres) {
            // Genres are hidden when the text is null or empty.
            isVisible = !text.isNullOrEmpty()
        }

        // Clear all margins of tvInfo and tvDescription if tvGenres is hidden
        if (!tvGenres.isVisible) {
            // Both views lose all four margins here, and nothing in setData sets them back on a
            // later call.
            tvInfo.setMarginsToZero()
            tvDescription.setMarginsToZero()
        }

        tvDescription.text = data.description
        tvDescription.isVisible = data.description != null

        // A blank logo leaves both logo containers at whatever visibility they already had.
        if (data.logo.isNotEmpty() && data.logo.isNotBlank()) {
            binding.ivSponsoredLogoAboveInfo.loadImage(data.logo)
            binding.ivSponsoredLogoBelowInfo.loadImage(data.logo)
            // For example, isLoaded true shows the container above the info and hides the one
            // below; false does the reverse.
            if (isLoaded) {
                binding.llSponsoredLogoAboveInfo.visibility = View.VISIBLE
                binding.llSponsoredLogoBelowInfo.visibility = View.GONE
            } else {
                binding.llSponsoredLogoAboveInfo.visibility = View.GONE
                binding.llSponsoredLogoBelowInfo.visibility = View.VISIBLE
            }
        }
    }
    /**
     * The cast throws if the parent's layout params are not MarginLayoutParams. Assigning the
     * params back makes the view apply the new margins.
     */
    private fun TextView.setMarginsToZero() {
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, 0, 0, 0)
            layoutParams = this
        }
    }
    fun setStreamId(streamId: String) = with(binding) {
        // Formats the stream_id string resource with the id, and hides the line when the id is
        // empty.
        tvStreamId.text = getString(R.string.stream_id, streamId)
        tvStreamId.isVisible = streamId.isNotEmpty()
    }

    class Data(
        val title: String,
        val showName: String,
        val episode: String,
        val info: String? = null,
        val genres: String? = null,
        val description: String? = null,
        val streamId: String = "",
        val logo: String = ""
    )
}

/*
 * Regular player loading overlay that inflates its layout into itself and passes video details and
 * the stream id on to the info child view, whose visibility isVisible controls.
 */
package com.prinoza.android.tveapps.app.feature.player.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.prinoza.android.tveapps.app.feature.player.binding.fragment.LoadingOverlay
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.databinding.ViewPlayerLoadingOverlayBinding

class PlayerLoadingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), LoadingOverlay {

    /**
     * With the two-argument inflate this layout is the parent, so the inflated views end up as its
     * children.
     */
    private val binding =
        ViewPlayerLoadingOverlayBinding.inflate(
            layoutInflater,
            this
        )

    override var isVisible = true
        set(value) {
            binding.vivInfoView.isVisible = value
            field = value
        }

    override fun setVideoInfo(videoDetails: VideoDetails?) {
        // Null details leave the current info in place; logo is passed by name, so Data parameters
        // left out keep their defaults.
        videoDetails?.run {
            binding.vivInfoView.setData(
                VideoInfoView.Data(
                    videoDetails.title,
                    videoDetails.showName,
                    videoDetails.seasonAndEpisode,
                    videoDetails.info,
                    videoDetails.genres,
                    logo = videoDetails.logo
                ),
                false
            )
        }
    }

    override fun setStreamId(streamId: String) {
        // The LoadingOverlay default implementation runs first, then the info view gets the same
        // id.
        super.setStreamId(streamId)
        binding.vivInfoView.setStreamId(streamId)
    }
}

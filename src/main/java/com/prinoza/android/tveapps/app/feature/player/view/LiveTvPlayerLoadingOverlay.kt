/*
 * Loading overlay for the live TV player that inflates its layout into itself and drives the info
 * child view it holds. isVisible toggles that child, and setVideoInfo turns programme details,
 * including four timestamps formatted with toDateFormat, into one LiveTvInfoView.Data.
 */
package com.prinoza.android.tveapps.app.feature.player.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.prinoza.android.tveapps.app.feature.player.binding.fragment.LoadingOverlay
import com.prinoza.android.tveapps.app.utils.toDateFormat
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.databinding.LiveTvViewPlayerLoadingOverlayBinding

class LiveTvPlayerLoadingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), LoadingOverlay {

    /**
     * attachToRoot is true, so the inflated views become children of this layout as soon as the
     * binding is built.
     */
    private val binding = LiveTvViewPlayerLoadingOverlayBinding.inflate(
        layoutInflater,
        this,
        true
    )

    /**
     * Shows or hides only the info child; this overlay's own view visibility is left as is.
     */
    override var isVisible = true
        set(value) {
            binding.vivInfoView.isVisible = value
            field = value
        }

    override fun setVideoInfo(videoDetails: VideoDetails?) {
        // A null value leaves whatever the info view already shows.
        videoDetails?.run {
            binding.vivInfoView.setData(
                LiveTvInfoView.Data(
                    videoDetails.title,
                    videoDetails.showName,
                    videoDetails.episodeName,
                    videoDetails.info,
                    videoDetails.genres,
                    videoDetails.description,
                    startDate.toDateFormat(),
                    endDate.toDateFormat(),
                    upNextStartDate.toDateFormat(),
                    upNextEndDate.toDateFormat(),
                    upNextShowName,
                    type,
                    seasonAndEpisode
                )
            )
        }
    }

}

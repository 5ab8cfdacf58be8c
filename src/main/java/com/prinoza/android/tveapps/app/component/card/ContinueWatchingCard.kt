/*
 * Renders a continue-watching tile as a ConstraintLayout that inflates its card layout into itself
 * once and is then filled from a Data value on each setData call. setData writes the preview
 * image, the three text slots, the progress bar and the action icon, and finally the card's own
 * content description. Style defaults come from continueWatchingCardStyle and
 * ContinueWatchingCardStyle when the caller passes none.
 */
package com.prinoza.android.tveapps.app.component.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.utils.extentions.loadPreview
import com.prinoza.android.tveapps.base.utils.extentions.setTextOrHide
import com.prinoza.android.tveapps.core.domain.mapper.qaJson
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.databinding.CardContinueWatchingBinding

class ContinueWatchingCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.continueWatchingCardStyle,
    @StyleRes defStyleRes: Int = R.style.ContinueWatchingCardStyle
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    data class Data(
        val slot1: String,
        val slot2: String,
        val slot3: String = "",
        val previewUrl: String,
        val progress: PercentProgress,
        val metaInfo: MetaInfo,
        val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
        val contentDescription: String?,
        val isLocked: Boolean
    )

    /**
     * Inflated with this view as parent during construction, so setData only rewrites existing
     * children and never adds views.
     */
    private val binding = CardContinueWatchingBinding.inflate(LayoutInflater.from(context), this)

    fun setData(data: Data) {
        with(binding) {
            // The preview's contentDescription receives the qaJson result built from asset id,
            // preview URL, content type and item index, while the card's readable description is
            // assigned separately after the binding block.
            ivPreview.contentDescription = qaJson(
                data.metaInfo.assetId,
                data.previewUrl,
                data.metaInfo.contentType.toString(),
                data.analyticInfo.itemIndex
            )
            ivPreview.loadPreview(data.previewUrl)
            tvSlot1.text = data.slot1
            tvSlot2.setTextOrHide(data.slot2)
            tvSlot3.setTextOrHide(data.slot3)

            // The bar is hidden when the progress reports none, yet its value is still written in
            // both cases.
            lpiWatchProgress.isVisible = data.progress.hasProgress
            lpiWatchProgress.progress = data.progress()

            // A locked item gets the lock icon and any other item gets play, so ivAction always
            // receives an image here.
            val actionIconRes = when {
                data.isLocked -> R.drawable.ic_video_lock
                else -> R.drawable.ic_card_play
            }
            ivAction.setImageResource(actionIconRes)
        }
        contentDescription = data.contentDescription
    }
}

/*
 * Renders a standard content tile in the same way as the continue-watching card, but reads
 * CardData.StandardCardData and lets the action icon be lock, play or none. The layout is inflated
 * into the view once at construction. Each setData call overwrites the preview, text slots,
 * progress bar and icon, then sets the card's content description.
 */
package com.prinoza.android.tveapps.app.component.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.utils.extentions.loadPreview
import com.prinoza.android.tveapps.base.utils.extentions.setTextOrHide
import com.prinoza.android.tveapps.core.domain.mapper.qaJson
import com.prinoza.android.tveapps.databinding.CardStandardBinding

class StandardCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.standardCardStyle,
    @StyleRes defStyleRes: Int = R.style.StandardCardStyle
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Selects ivAction's image in setData, where Lock's requireAuth is not read, so every Lock
     * value shows the same icon.
     */
    sealed class ActionIcon {
        data class Lock(val requireAuth: Boolean = true) : ActionIcon()
        object Play : ActionIcon()
        object None : ActionIcon()
    }

    private val binding = CardStandardBinding.inflate(LayoutInflater.from(context), this)

    fun setData(data: CardData.StandardCardData) {
        with(binding) {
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

            lpiWatchProgress.isVisible = data.progress.hasProgress
            lpiWatchProgress.progress = data.progress()

            // None matches no branch and leaves whatever image was set before; the next line hides
            // the view instead.
            when (data.action) {
                is ActionIcon.Lock -> ivAction.setImageResource(R.drawable.ic_video_lock)
                ActionIcon.Play -> ivAction.setImageResource(R.drawable.ic_card_play)
                else -> Unit
            }
            // Visibility is reset on each call, so a reused card that last showed None becomes
            // visible again for Lock or Play.
            ivAction.isGone = data.action == ActionIcon.None
        }
        contentDescription = data.contentDescription
    }
}

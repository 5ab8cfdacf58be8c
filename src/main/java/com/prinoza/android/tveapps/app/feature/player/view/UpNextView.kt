/*
 * A ConstraintLayout that inflates the up-next layout into itself, fills it from a Data object
 * with the countdown, titles and preview image, and passes clicks on its play-next and
 * watch-credits buttons to callbacks supplied by the caller.
 */
package com.prinoza.android.tveapps.app.feature.player.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.player.formatPlayerCurrentTime
import com.prinoza.android.tveapps.app.utils.extentions.loadPreview
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ViewUpNextBinding
import com.prinoza.android.tveapps.utils.model.Second

/**
 * View to display up next countdown on the player
 */
class UpNextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    private val binding = ViewUpNextBinding.inflate(layoutInflater, this)

    init {
        setBackgroundResource(R.color.black85)
    }

    /**
     * Every call rewrites all five views, including loading the preview image again.
     */
    fun setData(data: Data) = with(binding) {
        tvTimer.text = data.remainingTime.formatPlayerCurrentTime()
        tvTitle.text = data.title
        tvEpisode.text = data.episode
        tvShowName.text = data.showName
        ivPreviewImage.loadPreview(data.previewImageUrl)
    }

    fun setOnPlayNextClickListener(onClick: () -> Unit) {
        // Each call replaces the button's earlier click listener instead of adding another one.
        binding.btnPlayNext.setOnClickListener { onClick() }
    }

    fun setOnWatchCreditsClickListener(onClick: () -> Unit) {
        binding.btnWatchCredits.setOnClickListener { onClick() }
    }

    /** Request focus if the view doesn't already have it */
    fun requireFocus() {
        // hasFocus is also true when a child button holds focus, so focus already on a button is
        // not moved.
        if (!hasFocus()) {
            requestFocus()
        }
    }

    /** Data object needed to bind this view */
    class Data(
        val remainingTime: Second,
        val title: String,
        val showName: String,
        val episode: String,
        val previewImageUrl: String
    )
}

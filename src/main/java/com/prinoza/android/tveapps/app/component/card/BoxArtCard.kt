/*
 * Shows a poster image for one item, with the title drawn as a text placeholder until the image is
 * ready and a second title label that shows only while the card has focus. setData fills both
 * labels, puts the string from qaJson on the poster as its content description and starts the
 * image load. A Glide listener hides the placeholder once a drawable is ready. onFocusChanged
 * shows or hides the focus label without regard to load state.
 */
package com.prinoza.android.tveapps.app.component.card

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.loadSizedImage
import com.prinoza.android.tveapps.core.domain.mapper.qaJson
import com.prinoza.android.tveapps.databinding.CardBoxArtBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Box art card showing a poster image with a title placeholder.
 *
 * Defaults to the `boxArtCardStyle` attribute and the `BoxArtCard` style.
 */
class BoxArtCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.boxArtCardStyle,
    defStyleRes: Int = R.style.BoxArtCard
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with the card as parent, so the layout's views belong to this card from
     * construction onward.
     */
    private val binding: CardBoxArtBinding =
        CardBoxArtBinding.inflate(LayoutInflater.from(context), this)

    fun setData(data: CardData.BoxArtCardData) {
        with(binding) {
            tvSlot1.text = data.title
            tvPlaceholder.text = data.title
            // Set visible again on each call, so a card given new data shows its title until the
            // new image arrives rather than keeping the previous load's state.
            tvPlaceholder.isVisible = true
            with(ivPoster) {
                // Holds the qaJson string built from asset id, image URL, content type text and
                // item index, not a spoken label.
                contentDescription =
                    qaJson(
                        assetId = data.metaInfo.assetId,
                        previewUrl = data.imageUrl,
                        contentType = "${data.metaInfo.contentType}",
                        index = data.analyticInfo.itemIndex
                    )
                loadSizedImage(data.imageUrl, builder = {
                    placeholder(R.color.gray900)
                    addListener(
                        object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false keeps Glide's default failure handling; the
                                // placeholder stays visible, so the title is still readable when
                                // the image fails.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                tvPlaceholder.isVisible = false
                                // False lets Glide still set the drawable on the poster view.
                                return false
                            }
                        }
                    )
                })
            }
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // isInvisible keeps the label's space in the layout, so gaining or losing focus does not
        // shift the other views.
        with(binding.tvSlot1) { isInvisible = !gainFocus }
    }
}

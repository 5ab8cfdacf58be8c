/*
 * Shows featured items one page at a time in a view flipper, with a dot indicator and paging that
 * wraps around. Paging is driven by each page reporting sideways focus changes. Setting
 * carouselData rebuilds every page and hands each one the click callbacks current at that moment,
 * so the callbacks should be assigned before the data. show() is the single place that updates the
 * page index, the flipper, the indicator and the position listener.
 */
package com.prinoza.android.tveapps.app.component.featured

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.children

import com.prinoza.android.tveapps.app.component.FeatureComponent
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.CarouselComponentBinding
import com.prinoza.android.tveapps.databinding.ListItemFeaturedBinding

class Carousel : FrameLayout {

    private val binding = CarouselComponentBinding.inflate(LayoutInflater.from(context), this)

    var onPositionChanged: ((Int) -> Unit)? = null
    var onPlayClick: ((FeatureComponent.Data, Boolean) -> Unit)? = null
    var onInfoClick: ((FeatureComponent.Data) -> Unit)? = null
    var onLockClick: ((FeatureComponent.Data) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusable = true
        // The carousel can take focus itself, but its children get the first chance.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }

    var carouselData: ListSection.FeaturedCarousel = ListSection.FeaturedCarousel(emptyList())
        set(value) {
            field = value
            init()
        }

    /**
     * Kept across data changes; show() maps an index past the new list's end to 0.
     */
    private var currentPage = 0

    fun init() {
        with(binding) {
            indicator.init(carouselData.list.size)
            indicator.visibility = if (isPagingEnabled()) View.VISIBLE else View.GONE

            viewFlipper.removeAllViews()
            carouselData.list.forEach {
                val child: ListItemFeaturedBinding = ListItemFeaturedBinding.inflate(
                    viewFlipper.layoutInflater,
                    viewFlipper,
                    true
                )
                child.featured.onPlayClick = onPlayClick
                child.featured.onInfoClick = onInfoClick
                child.featured.onLockClick = onLockClick
                child.featured.data = it
                // A page passes its focus direction here, and left or right turns the page.
                child.featured.onFocusChange = ::onFocusChange
            }

            show(currentPage)
        }
    }

    internal fun onFocusChange(direction: Int) {
        if (!isPagingEnabled()) {
            return
        }
        with(binding.viewFlipper) {
            // Running animations on the pages are cleared before flipping.
            children.forEach { it.clearAnimation() }
            when (direction) {
                View.FOCUS_LEFT -> show(currentPage - 1)
                View.FOCUS_RIGHT -> show(currentPage + 1)
            }
        }
    }

    private fun show(position: Int) {
        val size = carouselData.list.size
        // Wraps around at both ends
        currentPage = when {
            // With 4 items, -1 becomes 3 and 4 becomes 0. An index further out, such as 6, also
            // becomes 0.
            position < 0 -> size - 1
            position >= size -> 0
            else -> position
        }
        (binding.viewFlipper.getChildAt(currentPage) as? FeatureComponent)?.resetFocusedSavedButton()
        binding.viewFlipper.displayedChild = currentPage
        binding.indicator.setCurrent(currentPage)
        onPositionChanged?.invoke(currentPage)
    }

    /**
     * A single item or an empty list hides the indicator and ignores sideways focus.
     */
    private fun isPagingEnabled(): Boolean = carouselData.list.size > 1
}

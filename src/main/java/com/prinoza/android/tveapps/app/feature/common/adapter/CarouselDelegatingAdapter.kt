/*
 * Shows a featured carousel section as one full-height row in a delegating list and routes the
 * carousel's play, info, lock and page events to callbacks supplied by the screen.
 * createViewHolder builds each holder and sizes its carousel from the parent's height. When the
 * parent is a VerticalGridView, it also fades the holder in when its row is selected and hides it
 * when another row is. bindViewHolder only passes the section model to the holder, and
 * FeatureDiffer treats each whole model as its own identity.
 */
package com.prinoza.android.tveapps.app.feature.common.adapter

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.component.FeatureComponent
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.dp
import com.prinoza.android.tveapps.base.utils.extentions.getLong
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.databinding.ListItemFeaturedCarouselBinding

/**
 * The five callbacks are handed unchanged to every FeatureViewHolder this adapter creates, so all
 * carousel rows report to the same handlers.
 */
class CarouselDelegatingAdapter(
    private val onPlayClick: (data: FeatureComponent.Data) -> Unit,
    private val onPlayFromBeginningClick: (data: FeatureComponent.Data) -> Unit,
    private val onInfoClick: (data: FeatureComponent.Data) -> Unit,
    private val onAuthClick: (metaInfo: MetaInfo) -> Unit,
    private val onPageChange: (position: Int) -> Unit,
) : DelegatingAdapter<ListSection.FeaturedCarousel, CarouselDelegatingAdapter.FeatureViewHolder> {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder {
        val holder = FeatureViewHolder(
            onPlayClick,
            onPlayFromBeginningClick,
            onInfoClick,
            onAuthClick,
            onPageChange,
            ListItemFeaturedCarouselBinding.inflate(parent.layoutInflater, parent, false)
        )
        // The height is read from the parent once, at creation, as parent.height minus
        // holder.dp(BOTTOM_MARGIN). A later resize of the parent does not change a holder that
        // already exists.
        holder.binding.carousel.updateLayoutParams<RecyclerView.LayoutParams> {
            height = parent.height - holder.dp(BOTTOM_MARGIN)
        }
        (parent as? VerticalGridView)?.addOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                recycler: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                super.onChildViewHolderSelected(recycler, child, position, subposition)

                child?.let {
                    // The selected row fades to 1 after the short delay over the medium duration,
                    // while any other selection snaps this row to 0 at once. A null child leaves
                    // the alpha untouched.
                    val alpha = if (it == holder) 1f else 0f
                    val duration = if (it == holder) parent.getLong(R.integer.animation_medium) else 0L
                    val delay = if (it == holder) parent.getLong(R.integer.animation_short) else 0L

                    // This compares the current alpha, not the target of a running animation, so a
                    // repeat selection at the same value starts no new animation.
                    if (holder.binding.root.alpha == alpha) return

                    holder.binding.root
                        .animate()
                        .alpha(alpha)
                        .setDuration(duration)
                        .setStartDelay(delay)
                        .start()
                }
            }
        })
        return holder
    }

    override fun bindViewHolder(model: ListSection.FeaturedCarousel, viewHolder: FeatureViewHolder) {
        viewHolder.bind(model)
    }

    /**
     * Because id and content are both the whole model, any change in a FeaturedCarousel counts as
     * a different item rather than an update to the same one.
     */
    override fun getDiffer(): DelegatingItemDiffer<ListSection.FeaturedCarousel> {
        return FeatureDiffer
    }

    override fun isModelAppropriate(model: Any) = model is ListSection.FeaturedCarousel

    class FeatureViewHolder(
        private val onPlayClick: (data: FeatureComponent.Data) -> Unit,
        private val onPlayFromBeginningClick: (data: FeatureComponent.Data) -> Unit,
        private val onInfoClick: (data: FeatureComponent.Data) -> Unit,
        private val onAuthClick: (metaInfo: MetaInfo) -> Unit,
        private val onPageChange: (position: Int) -> Unit,
        val binding: ListItemFeaturedCarouselBinding
    ) : DelegatingViewHolder(binding.root) {

        private var model: ListSection.FeaturedCarousel? = null

        init {
            with(binding.carousel) {
                // The carousel reports a single play event with a flag, and that flag picks which
                // of the two adapter callbacks runs.
                onPlayClick = { slot2, fromBeginning ->
                    if (fromBeginning) {
                        onPlayFromBeginningClick(slot2)
                    } else {
                        onPlayClick(slot2)
                    }
                }
                onInfoClick = { slot2 -> onInfoClick(slot2) }
                // A lock click forwards only the slot's metaInfo to the auth callback.
                onLockClick = { slot2 -> onAuthClick(slot2.metaInfo) }
                onPositionChanged = { position -> onPageChange(position) }
            }
        }

        fun bind(model: ListSection.FeaturedCarousel) {
            // Setting carouselData on the root hands the whole section to the layout, and the
            // carousel's callbacks set in init stay as they were.
            this.model = model
            binding.root.carouselData = model
        }
    }

    object FeatureDiffer : DelegatingItemDiffer<ListSection.FeaturedCarousel> {
        override fun id(model: ListSection.FeaturedCarousel) = model
        override fun content(model: ListSection.FeaturedCarousel) = model
    }

    companion object {
        /**
         * The value is passed to holder.dp and subtracted from the parent height when each holder
         * is created.
         */
        private const val BOTTOM_MARGIN = 42
    }
}

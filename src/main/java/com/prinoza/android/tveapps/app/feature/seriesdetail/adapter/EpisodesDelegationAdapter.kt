/*
 * Renders the series-detail episodes section as one nested list item that holds three horizontal
 * grids: an auth filter row, a season row and an episode row. The outer adapter builds a
 * ViewHolder, and the ViewHolder creates one ComposableAdapter per grid and passes the constructor
 * callbacks on to the item delegates. On each bind, the ViewHolder shows or hides each grid from
 * the model and then submits the model's lists. It also saves and restores the episode and season
 * scroll positions and episode focus through a Parcelable State, doing the restore at most once
 * per holder, and it routes up and down focus moves between the visible grids.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail.adapter

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.seriesdetail.model.AuthFilter
import com.prinoza.android.tveapps.app.feature.seriesdetail.model.SeriesSection.EpisodesSwinlane
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingItemDiffer
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.DelegatingViewHolder
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.NestedDelegatingAdapter
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.NestedDelegatingViewHolder
import com.prinoza.android.tveapps.base.utils.extentions.getDimension
import com.prinoza.android.tveapps.base.utils.extentions.getString
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.app.utils.extentions.alignToFixedPositionFromTop
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.databinding.ListSectionSeriesEpisodesBinding

class EpisodesDelegationAdapter(
    private val seasonSelectListener: (String) -> Unit,
    private val playClickListener: (MetaInfo, Boolean) -> Unit,
    private val infoClickListener: (MetaInfo) -> Unit,
    private val authClickListener: (MetaInfo) -> Unit,
    private val authFilterChangeListener: (AuthFilter) -> Unit,
) : NestedDelegatingAdapter<EpisodesSwinlane, EpisodesDelegationAdapter.ViewHolder>() {

    /**
     * Every holder gets the same five callbacks plus the adapter's delegates array, which goes on
     * to NestedDelegatingViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder = ViewHolder(
        binding = ListSectionSeriesEpisodesBinding.inflate(parent.layoutInflater, parent, false),
        seasonSelectListener = seasonSelectListener,
        playClickListener = playClickListener,
        infoClickListener = infoClickListener,
        authClickListener = authClickListener,
        authFilterChangeListener = authFilterChangeListener,
        delegates = delegates,
    )

    override fun bindViewHolder(model: EpisodesSwinlane, viewHolder: ViewHolder) {
        viewHolder.bind(model)
    }

    /**
     * Every EpisodesSwinlane is matched against the same Differ object, defined at the bottom of
     * this class.
     */
    override fun getDiffer(): DelegatingItemDiffer<EpisodesSwinlane> = Differ

    override fun isModelAppropriate(model: Any) = model is EpisodesSwinlane

    class ViewHolder(
        private val binding: ListSectionSeriesEpisodesBinding,
        private val seasonSelectListener: (String) -> Unit,
        private val playClickListener: (MetaInfo, Boolean) -> Unit,
        private val infoClickListener: (MetaInfo) -> Unit,
        private val authClickListener: (MetaInfo) -> Unit,
        private val authFilterChangeListener: (AuthFilter) -> Unit,
        delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>,
    ) : NestedDelegatingViewHolder(binding.root, delegates) {

        private val seasonAdapter = ComposableAdapter {
            add(SeasonFilterItemDelegateAdapter(seasonSelectListener))
        }

        private val episodesAdapter = ComposableAdapter {
            add(
                EpisodeDetailItemDelegateAdapter(
                    playClickListener = playClickListener,
                    authClickListener = authClickListener,
                    infoClickListener = infoClickListener,
                )
            )
        }

        private val authFilterAdapter = ComposableAdapter {
            add(AuthFilterDelegateAdapter(onItemSelected = authFilterChangeListener))
        }

        init {
            // The root view calls focusSearch when it looks for the next focus, so up and down
            // moves can jump between the rows below.
            binding.root.focusSearchInterceptor = ::focusSearch
            binding.hgvSeasons.adapter = seasonAdapter
            binding.hgvEpisodes.apply {
                // Keeps the focused episode at a fixed offset from the top, set by the overscan
                // dimension.
                alignToFixedPositionFromTop(getDimension(R.dimen.overscan).toInt())
            }.adapter = episodesAdapter
            binding.hgvAuthFilter.adapter = authFilterAdapter
            // Starts the auth filter row on its first entry before any list has been submitted.
            binding.hgvAuthFilter.setSelectedPosition(0)
            binding.hgvAuthFilter.contentDescription = getString(R.string.cd_swimlane_placeholder, "Episode filter")
            binding.hgvEpisodes.contentDescription = getString(R.string.cd_swimlane_placeholder, "Episodes")
            binding.hgvSeasons.contentDescription = getString(R.string.cd_swimlane_placeholder, "Seasons filter")
        }

        override var currentPosition: Int = 0

        /**
         * Cleared after the first successful restore, so later writes to instanceState on the same
         * holder no longer move the scroll or take focus.
         */
        private var needRestoreState = true

        override var instanceState: Parcelable?
            get() {
                // Captures both layout managers' scroll state, and records whether focus currently
                // sits anywhere inside the episodes row.
                return State(
                    episodesState = binding.hgvEpisodes.layoutManager?.onSaveInstanceState(),
                    seasonsState = binding.hgvSeasons.layoutManager?.onSaveInstanceState(),
                    needRestoreEpisodeFocus = binding.hgvEpisodes.hasFocus()
                )
            }
            set(value) {
                // A null value or any Parcelable that isn't a State is ignored, and the flag stays
                // set so a later valid State can still be restored.
                if (value is State && needRestoreState) {
                    binding.hgvSeasons.layoutManager?.onRestoreInstanceState(value.seasonsState)
                    binding.hgvEpisodes.layoutManager?.onRestoreInstanceState(value.episodesState)
                    // Focus is taken back only if the episodes row held it when the state was
                    // saved.
                    if(value.needRestoreEpisodeFocus) {
                        binding.hgvEpisodes.requestFocus()
                    }
                    needRestoreState = false
                }
            }

        // Moves focus up/down between the visible rows; null leaves the search to the default behaviour.
        fun focusSearch(focused: View?, direction: Int): View? {
            // The list order follows the screen from top to bottom. Rows that are GONE or
            // INVISIBLE drop out, so an empty episodes row is skipped.
            val widgets = listOf<View>(binding.hgvAuthFilter,binding.hgvSeasons, binding.hgvEpisodes).filter {
                it.visibility == View.VISIBLE
            }
            if (widgets.size <= 1) return null
            // Returns null when focus is outside all three rows, leaving the search to the default
            // behaviour.
            val currentFocus = widgets.firstOrNull { it.hasFocus() } ?: return null
            val index = widgets.indexOf(currentFocus)
            // Example: the auth filter is GONE, so widgets is [seasons, episodes]. With focus on
            // seasons, FOCUS_DOWN gives index 0, which is not the last index, so episodes is
            // returned. FOCUS_UP from there returns null, and the default search leaves this
            // section.
            return when {
                index == widgets.lastIndex && direction == View.FOCUS_DOWN -> null
                index == 0 && direction == View.FOCUS_UP -> null
                direction == View.FOCUS_UP -> widgets[index - 1]
                direction == View.FOCUS_DOWN -> widgets[index + 1]
                else -> null
            }
        }

        fun bind(model: EpisodesSwinlane) {
            // The transition starts before the visibility changes so those changes animate. Its
            // targets limit the animation to the three grids.
            TransitionManager.beginDelayedTransition(binding.root, AutoTransition().apply {
                addTarget(binding.hgvAuthFilter)
                addTarget(binding.hgvEpisodes)
                addTarget(binding.hgvSeasons)
            })

            binding.hgvAuthFilter.visibility = if (model.authFilter.any()) View.VISIBLE else View.GONE
            // When there are no episodes, the row becomes INVISIBLE instead of GONE, so it keeps
            // its space in the layout while the two filter rows collapse.
            binding.hgvEpisodes.visibility = if (model.episodes.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            binding.hgvSeasons.visibility = if (model.seasons.isNotEmpty()) View.VISIBLE else View.GONE

            seasonAdapter.submitList(model.seasons)
            episodesAdapter.submitList(model.episodes)
            authFilterAdapter.submitList(model.authFilter)
        }

        data class State(
            val episodesState: Parcelable?,
            val seasonsState: Parcelable?,
            val needRestoreEpisodeFocus: Boolean,
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The write order must match the read order in createFromParcel, and the Boolean
                // is stored as 1 or 0.
                dest.writeParcelable(episodesState, flags)
                dest.writeParcelable(seasonsState, flags)
                dest.writeInt(if (needRestoreEpisodeFocus) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    // Reads the two nested states back with this class's class loader, in the
                    // order they were written. Any nonzero int becomes true.
                    return State(
                        episodesState = parcel.readParcelable(State::class.java.classLoader),
                        seasonsState = parcel.readParcelable(State::class.java.classLoader),
                        needRestoreEpisodeFocus = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

    object Differ : DelegatingItemDiffer<EpisodesSwinlane> {
        /**
         * The id is the same for every model, so the differ always treats an old and a new
         * swimlane as the same item. Only content, which uses the model's own equality, decides
         * whether the item rebinds.
         */
        override fun id(model: EpisodesSwinlane) = Differ
        override fun content(model: EpisodesSwinlane) = model
    }
}

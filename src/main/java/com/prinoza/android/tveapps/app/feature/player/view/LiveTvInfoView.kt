/*
 * Shows a live-TV program card with the current and up-next time ranges and show or movie names,
 * switching between a series layout and a movie layout by the program's video type.
 */
package com.prinoza.android.tveapps.app.feature.player.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ViewLiveTvInfoBinding
import graphql.core.model.VideoType

class LiveTvInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): ConstraintLayout(context, attrs) {

    class Data(
        val title: String,
        val showName: String?,
        val episode: String?,
        val info: String? = null,
        val genres: String? = null,
        val description: String? = null,
        val startDate: String?,
        val endDate: String?,
        val upNextStartDate: String?,
        val upNextEndDate: String?,
        val upNextShowName: String?,
        val type: VideoType?,
        val seasonAndEpisode: String?
    )

    /**
     * The two-argument inflate places the layout's views directly inside this ConstraintLayout.
     */
    private val binding: ViewLiveTvInfoBinding = ViewLiveTvInfoBinding.inflate(layoutInflater, this)

    fun setData(data: Data) {
        /**
         * A null type counts as neither movie nor special, so the series layout is shown.
         */
        val isMovieOrSpecialType = data.type == VideoType.SPECIAL || data.type == VideoType.MOVIE
        val startDate = data.startDate
        val endDate = data.endDate
        val upNextStartDate = data.upNextStartDate
        val upNextEndDate = data.upNextEndDate
        binding.tvShowName.isGone = isMovieOrSpecialType
        binding.tvEpisodeSeason.isGone = isMovieOrSpecialType
        binding.tvUpNextShowName.isGone = isMovieOrSpecialType
        /**
         * Movie and special programs hide the show name, season-episode and up-next name and show
         * tvMovieName instead; tvEpisodeName is not toggled either way.
         */
        binding.tvMovieName.isVisible = isMovieOrSpecialType
        /**
         * The start and end strings go into the string resources as format arguments exactly as
         * given.
         */
        binding.tvDate.text = resources.getString(R.string.on_now_duration, startDate, endDate)
        binding.tvUpNextDate.text = resources.getString(R.string.up_next_duration, upNextStartDate, upNextEndDate)
        binding.tvUpNextShowName.text = data.upNextShowName
        /**
         * tvMovieName takes upNextShowName, the same text as tvUpNextShowName, not the title.
         */
        binding.tvMovieName.text = data.upNextShowName
        binding.tvShowName.text = data.showName
        binding.tvEpisodeName.text = data.episode
        binding.tvEpisodeSeason.text = data.seasonAndEpisode

    }
}

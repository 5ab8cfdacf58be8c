/*
 * Maps a GraphQL Episode into the season-episode model shown in show listings, taking most
 * playback details from the episode's primary video. The invoke method assembles the visible
 * fields. buildInfo joins duration, air date, rating and the closed-caption label into one line,
 * and getMetaInfo fills a separate MetaInfo record. The air-date text depends on the DateFormat
 * chosen at construction and is produced by two formatters that the mapper keeps and reuses for
 * every episode.
 */
package com.prinoza.android.tveapps.core.domain.mapper.show

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.MIN_DURATION_WITH_SECONDS
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getExpireDays
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoContentDescriptionString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.getPreviewImageUrl
import com.prinoza.android.tveapps.core.domain.mapper.getSeasonAndEpisode
import com.prinoza.android.tveapps.core.domain.mapper.toContentType
import com.prinoza.android.tveapps.core.domain.mapper.toDurationString
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extentions.let2
import graphql.core.model.Episode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.prinoza.android.tveapps.core.domain.model.program.Episode as SeasonEpisode

class EpisodeDomainMapper(
    private val resProvider: ResProvider,
    private val dateFormat: DateFormat = DateFormat.FULL
) : DomainMapper<Episode, SeasonEpisode> {

    /**
     * Both formatters use the device's default locale as it stands when the mapper is built, so
     * month names follow that locale.
     */
    private val fullDateFormatter = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
    private val yearFormatter = SimpleDateFormat("yyyy", Locale.getDefault())

    /**
     * The short description is used over the full one, and the server's display metadata is used
     * over the locally built season-episode text. A missing season or episode number becomes 0.
     */
    override fun invoke(model: Episode): SeasonEpisode {
        return SeasonEpisode(
            previewUrl = model.images?.getPreviewImageUrl().orEmpty(),
            id = model.id,
            title = model.title.orEmpty(),
            description = model.shortDescription ?: model.description.orEmpty(),
            info = model.buildInfo(),
            episodeMetaInfo = model.displayMetadata?.seasonEpisode ?: model.getSeasonAndEpisode(),
            seasonNumber = model.tvSeasonNumber?.toInt() ?: 0,
            episodeNumber = model.tvSeasonEpisodeNumber?.toInt() ?: 0,
            progress = PercentProgress(percent = model.primaryVideo.getCurrentProgress()),
            expired = model.primaryVideo?.getExpireDays() ?: 0,
            isBehindWall = model.primaryVideo?.isBehindWall ?: false,
            infoContentDescription = model.primaryVideo?.getInfoContentDescriptionString().orEmpty(),
            metaInfo = getMetaInfo(model)
        )
    }

    /**
     * isLongForm defaults to true when there is no primary video or no long-form flag.
     */
    private fun getMetaInfo(model: Episode): MetaInfo {
        // The episode label comes from the season-episode placeholder string only when let2
        // returns a value for both numbers; otherwise it is empty. assetId holds the episode id,
        // while videoId holds the primary video's id.
        return MetaInfo(
            videoId = model.primaryVideo?.id,
            title = model.title.orEmpty(),
            showName = model.series?.title.orEmpty(),
            episode = let2(model.tvSeasonNumber, model.tvSeasonEpisodeNumber) { tvSeasonNumber, tvSeasonEpisodeNumber ->
                resProvider.getString(R.string.cd_season_episode_number_placeholder, tvSeasonNumber, tvSeasonEpisodeNumber)
            }.orEmpty(),
            info = model.primaryVideo?.getInfoString(resProvider.getString(R.string.cc)).orEmpty(),
            genres = model.primaryVideo?.getGenresString().orEmpty(),
            contentType = model.primaryVideo?.videoType_2?.toContentType(),
            isBehindWall = model.primaryVideo?.isBehindWall ?: false,
            assetId = model.id,
            episodeNumber = model.tvSeasonEpisodeNumber,
            seasonNumber = model.tvSeasonNumber,
            isLongForm = model.primaryVideo?.isLongForm ?: true
        )
    }

    /**
     * Pieces that come out empty are dropped before joining with " | ", so an episode with no
     * rating and no captions shows only duration and air date, separated by a single bar.
     */
    private fun Episode.buildInfo(): String {
        val duration = primaryVideo?.duration
        val aired = getFormattedData()
        val ratings = primaryVideo?.rating?.uppercase(Locale.getDefault()).orEmpty()
        val closedCaption = if (primaryVideo?.isClosedCaption == true) {
            resProvider.getString(R.string.cc)
        } else {
            ""
        }
        // The seconds flag is true when the duration is at or below MIN_DURATION_WITH_SECONDS. A
        // missing duration counts as 0, so it gets true as well.
        return listOf(
            duration.toDurationString((duration ?: 0L) <= MIN_DURATION_WITH_SECONDS),
            aired,
            ratings,
            closedCaption
        ).filter { it.isNotEmpty() }.joinToString(" | ")
    }

    private fun Episode.getFormattedData(): String {
        // Timestamps of zero or below produce an empty string instead of a 1970 date.
        fun Long.format(formatter: SimpleDateFormat): String = if (this > 0) formatter.format(Date(this)) else ""
        // FULL uses the server's ready-made air-date message first and falls back to a
        // month-day-year date. YEAR always formats only the year from the raw timestamp.
        return when (dateFormat) {
            DateFormat.FULL -> primaryVideo?.displayMetadata?.originalAirDateMsg ?: primaryVideo?.originalAirDate?.format(fullDateFormatter).orEmpty()
            DateFormat.YEAR -> primaryVideo?.originalAirDate?.format(yearFormatter)
        }.orEmpty()
    }

    /**
     * Chooses how the air date in the info line is rendered.
     */
    enum class DateFormat {
        FULL,
        YEAR,
    }
}

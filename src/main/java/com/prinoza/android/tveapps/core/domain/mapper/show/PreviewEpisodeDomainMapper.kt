/*
 * Turns a GraphQL Video into an Episode preview model, filling display strings through resProvider
 * and the shared mapper extensions. invoke builds the season and episode label once and uses it
 * for both the Episode and its MetaInfo. buildInfo assembles the pipe-separated info line, and
 * uses formatter only when no ready-made air date message exists.
 */
package com.prinoza.android.tveapps.core.domain.mapper.show

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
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
import com.prinoza.android.tveapps.core.domain.model.program.Episode
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.Video
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PreviewEpisodeDomainMapper(private val resProvider: ResProvider) : DomainMapper<Video, Episode> {

    /**
     * The pattern and the default locale are fixed when the mapper is built, and this formatter is
     * used only for positive raw originalAirDate values.
     */
    private val formatter = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

    override fun invoke(model: Video): Episode {
        // The server label wins, and the computed label is used only when it is non-empty.
        // Otherwise seasonAndEpisode stays null and seasonEpisodeInfo becomes an empty string, not
        // a template with a blank argument.
        val seasonAndEpisode = model.displayMetadata?.seasonEpisode
            ?: model.getSeasonAndEpisode().takeIf { it.isNotEmpty() }
        val seasonEpisodeInfo = seasonAndEpisode?.let {
            resProvider.getString(R.string.episode_preview_episode_info, it)
        }.orEmpty()

        // A missing season or episode number defaults to 0, a missing wall flag to false and a
        // missing long-form flag to true.
        return Episode(
            id = model.id,
            title = model.title.orEmpty(),
            description = model.description.orEmpty(),
            info = model.buildInfo(),
            episodeMetaInfo = seasonEpisodeInfo,
            seasonNumber = model.tvSeasonNumber ?: 0,
            episodeNumber = model.tvSeasonEpisodeNumber ?: 0,
            progress = PercentProgress(model.getCurrentProgress()),
            previewUrl = model.images?.getPreviewImageUrl().orEmpty(),
            expired = model.getExpireDays(),
            isBehindWall = model.isBehindWall ?: false,
            infoContentDescription = model.getInfoContentDescriptionString(true),
            metaInfo = MetaInfo(
                videoId = model.id,
                title = model.title.orEmpty(),
                showName = model.series?.title.orEmpty(),
                episode = seasonEpisodeInfo,
                info = model.getInfoString(
                    ccText = resProvider.getString(R.string.cc)
                ),
                genres = model.getGenresString(),
                contentType = model.videoType_2.toContentType(),
                assetId = model.id,
                isBehindWall = model.isBehindWall ?: false,
                isLongForm = model.isLongForm ?: true
            )
        )
    }

    /**
     * Empty parts are dropped before joining, so with no rating and no captions the line reads
     * "duration | date" with no stray separators.
     */
    private fun Video?.buildInfo(): String {
        val duration = this?.duration.toDurationString(inclusiveSeconds = true)
        // Date sources are tried in order: the episode's publish message, then the video's air
        // date message, then the raw air date formatted here.
        val date = this?.episode?.displayMetadata?.pubDateMsg
            ?: this?.displayMetadata?.originalAirDateMsg
            ?: this?.originalAirDate?.getFormattedData().orEmpty()
        val rating = this?.rating.orEmpty().uppercase()
        val cc = if (this?.isClosedCaption == true) resProvider.getString(R.string.cc) else ""
        return listOf(duration, date, rating, cc)
            .filter { it.isNotEmpty() }.joinToString(" | ")
    }

    /**
     * The value is read as epoch milliseconds. Zero or a negative value gives an empty string,
     * which buildInfo then filters out of the info line.
     */
    private fun Long.getFormattedData(): String {
        return if (this > 0) formatter.format(Date(this)) else ""
    }
}

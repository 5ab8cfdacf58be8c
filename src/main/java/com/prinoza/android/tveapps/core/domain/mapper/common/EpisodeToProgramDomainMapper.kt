/*
 * Converts an Episode into a Program. It reads the episode's images, series, primaryVideo and
 * video, and replaces each missing value with an empty string, zero or a fixed boolean. It fills
 * both the top-level fields and a MetaInfo tagged ContentType.EPISODE. buildContentDescription
 * supplies contentDescription by choosing a format string from a resource array according to
 * progress. The injected ResProvider is the only state and supplies the cc string and that array.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getExpireDays
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.getSeasonAndEpisode
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailBackgroundUrl
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import graphql.core.model.Episode

class EpisodeToProgramDomainMapper (
    private val resProvider: ResProvider
) : DomainMapper<Episode, Program> {

    override fun invoke(model: Episode): Program {
        // Computed once from the episode images and used only as posterUrl.
        val backgroundUrl = getDetailBackgroundUrl(model.images)
        // Values come from two videos: info, expiredDays and MetaInfo read primaryVideo, while
        // progress and isBehindWall read model.video. Their null defaults differ too: the
        // top-level isBehindWall becomes true without a video, and the MetaInfo one becomes false
        // without a primaryVideo.
        return Program(
            id = model.id,
            name = model.title.orEmpty(),
            description = model.description.orEmpty(),
            info = model.primaryVideo?.getInfoString(resProvider.getString(R.string.cc), false).orEmpty(),
            genres = model.genres?.joinToString(", ").orEmpty(),
            expiredDays = model.primaryVideo?.getExpireDays() ?: 0,
            posterUrl = backgroundUrl,
            progress = PercentProgress(model.video.getCurrentProgress()),
            isBehindWall = model.video?.isBehindWall ?: true,
            contentDescription = buildContentDescription(
                "",
                model.title.orEmpty(),
                model.primaryVideo?.getGenresString(2).orEmpty(),
                model.shortDescription.orEmpty(),
                model.video.getCurrentProgress()
            ),

            // METADATA
            showName = model.series?.title.orEmpty(),
            episode = model.getSeasonAndEpisode(),
            metaInfo = MetaInfo(
                videoId = model.primaryVideo?.id,
                title = model.title.orEmpty(),
                "",
                "",
                info = model.primaryVideo?.getInfoString(resProvider.getString(R.string.cc)).orEmpty(),
                genres = model.primaryVideo?.getGenresString().orEmpty(),
                contentType = ContentType.EPISODE,
                assetId = model.id,
                isBehindWall = model.primaryVideo?.isBehindWall ?: false,
                seasonNumber = model.tvSeasonNumber,
                episodeNumber = model.tvSeasonEpisodeNumber,
                videoDuration = model.primaryVideo?.getDurationMillis() ?: Millisecond.zero,
                isLongForm = model.primaryVideo?.isLongForm ?: true
            )
        )
    }

    /**
     * invoke always passes an empty packageName here. The five arguments reach String.format in
     * this fixed order, so each format string must refer to them by that position.
     */
    private fun buildContentDescription(
        packageName: String,
        title: String,
        genre: String,
        description: String,
        progress: Int
    ): String {
        // Progress 0 picks the first format and 1 the second. Any other value, such as 45 or a
        // negative number, picks the third, so the array needs at least three entries or indexing
        // throws.
        val index = when (progress) {
            0 -> 0
            1 -> 1
            else -> 2
        }
        val formats = resProvider.getStringArray(R.array.cd_featured_placeholder)
        return formats[index].format(packageName, title, genre, description, progress)
    }
}

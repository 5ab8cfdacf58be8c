/*
 * Converts a GraphQL Video into a WatchItem card with three text slots, a preview image, progress
 * and MetaInfo. invoke branches on videoType_2 to fill the title, the subtitles, the episode
 * description and the content id. It then reuses those values for the card slots, the metadata and
 * the content description. The kind of image is fixed for each instance by imageUrlType.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getBoxArtImageUrl
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.getPreviewImageUrl
import com.prinoza.android.tveapps.core.domain.mapper.toContentType
import com.prinoza.android.tveapps.core.domain.mapper.toDurationString
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.durationMillis
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extentions.let2

import graphql.core.model.Video
import graphql.core.model.VideoType

/**
 * imageUrlType is read only by getPreviewUrl and defaults to the 16x19 preview image.
 */
class VideoDomainMapper(private val resProvider: ResProvider, private val imageUrlType: ProgramDomainMapper.ImageUrlType = ProgramDomainMapper.ImageUrlType.PREVIEW_16X19) :
    DomainMapper<Video, WatchItem> {
    override fun invoke(model: Video): WatchItem {
        var title = ""
        var secondarySubTitle = ""
        var episodeDescription = ""
        var thirdSubTitle = ""
        var contentId = ""
        // Any type not listed leaves all five strings empty, so the card has no text and assetId
        // is an empty string.
        when (model.videoType_2) {
            VideoType.EPISODE -> {
                title = model.series?.title.orEmpty()
                // The lambda sets episodeDescription as a side effect and returns the label, so
                // season 2 episode 5 gives "S2 E5". When let2 yields null, the subtitle and
                // episodeDescription both stay empty.
                secondarySubTitle = let2(
                    model.tvSeasonNumber,
                    model.tvSeasonEpisodeNumber
                ) { season, ep ->
                    secondarySubTitle = "S$season E$ep"
                    episodeDescription = secondarySubTitle
                    secondarySubTitle
                } ?: ""
                thirdSubTitle = model.title.orEmpty()
                // The episode id is preferred, then the first pplId entry, then an empty string.
                contentId = model.episode?.id ?: model.pplId?.firstOrNull().orEmpty()
            }

            // Movies and specials are handled the same way: a duration string from the plain
            // toDurationString call and an id from the first pplId entry.
            VideoType.MOVIE -> {
                title = model.title.orEmpty()
                secondarySubTitle =
                    model.duration.toDurationString()
                episodeDescription = secondarySubTitle
                contentId = model.pplId?.firstOrNull().orEmpty()
            }

            VideoType.SPECIAL -> {
                title = model.title.orEmpty()
                secondarySubTitle =
                    model.duration.toDurationString()
                episodeDescription = secondarySubTitle
                contentId = model.pplId?.firstOrNull().orEmpty()
            }

            // These types pass true to toDurationString and never set contentId, so their
            // MetaInfo.assetId is always empty.
            VideoType.CLIP,
            VideoType.PREVIEW,
            VideoType.SCENE_LIFT -> {
                title = model.title.orEmpty()
                secondarySubTitle =
                    model.duration.toDurationString(true)
                episodeDescription = secondarySubTitle
            }

            else -> {
                // no-op
            }
        }
        val previewUrl = getPreviewUrl(model)
        // MetaInfo.episode receives the season/episode label or the duration, and showName
        // receives thirdSubTitle, which is set only for episodes.
        return WatchItem(
            slot1 = title,
            slot2 = secondarySubTitle,
            slot3 = thirdSubTitle,
            previewUrl = previewUrl,
            progress = PercentProgress(model.getCurrentProgress()),
            metaInfo = MetaInfo(
                videoId = model.id,
                title = title,
                showName = thirdSubTitle,
                episode = secondarySubTitle,
                info = model.getInfoString(resProvider.getString(R.string.cc)),
                genres = model.getGenresString(),
                contentType = model.videoType_2.toContentType(),
                assetId = contentId,
                isBehindWall = model.isBehindWall == true,
                episodeNumber = model.tvSeasonEpisodeNumber.toString(),
                seasonNumber = model.tvSeasonNumber.toString(),
                videoDuration = model.durationMillis,
                isLongForm = model.isLongForm != false
            ),
            contentDescription = buildContentDescription(
                title = title,
                episode = episodeDescription,
                episodeTitle = thirdSubTitle,
                progress = model.getCurrentProgress()
            )
        )
    }

    /**
     * A progress of 0 or 1 picks that index, and any other value picks index 2, so
     * R.array.cd_card_placeholder must hold at least three templates. Each template gets title,
     * episode, episode title and progress in that order.
     */
    private fun buildContentDescription(
        title: String,
        episode: String?,
        episodeTitle: String,
        progress: Int
    ) = resProvider.getStringArray(R.array.cd_card_placeholder)
        .let {
            it[progress.takeIf { idx ->
                idx == 0 || idx == 1
            } ?: 2]
                .format(title, episode, episodeTitle, progress)
        }

    /**
     * The when covers both ImageUrlType values. A null video passes null images to the chosen
     * extension, which decides the result.
     */
    private fun getPreviewUrl(video: Video?): String =
        when (imageUrlType) {
            ProgramDomainMapper.ImageUrlType.PREVIEW_16X19 ->
                video?.images.getPreviewImageUrl()
            ProgramDomainMapper.ImageUrlType.BOX_ART ->
                video?.images.getBoxArtImageUrl()
        }
}

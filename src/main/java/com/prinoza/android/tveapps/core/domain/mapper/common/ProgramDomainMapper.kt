/*
 * Converts GraphQL program models (episodes, movies, series and specials) into WatchItem cards,
 * each with a MetaInfo and a spoken content description. invoke branches on the concrete subtype
 * and builds the card's text lines, progress and metadata. It then calls buildContentDescription,
 * which picks a localized template based on progress. Image URLs come from getPreviewUrl, or
 * getMoviePreviewUrl for movies, and both follow the imageUrlType fixed at construction. A movie
 * without a primary video, or a series whose episode count is an empty string, maps to null.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getBoxArtImageUrl
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.getPreviewImageUrl
import com.prinoza.android.tveapps.core.domain.mapper.toDurationString
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extentions.let2
import com.prinoza.android.tveapps.utils.model.Millisecond
import graphql.core.model.Episode
import graphql.core.model.Images
import graphql.core.model.Movie
import graphql.core.model.Program
import graphql.core.model.Series
import graphql.core.model.Special

/**
 * imageUrlType is set once per instance and defaults to PREVIEW_16X19, so a single mapper produces
 * only one image style for every item it maps.
 */
class ProgramDomainMapper(
    private val resProvider: ResProvider,
    private val imageUrlType: ImageUrlType = ImageUrlType.PREVIEW_16X19
) : DomainMapper<Program, WatchItem?> {

    /**
     * PREVIEW_16X19 routes to getPreviewImageUrl and BOX_ART to getBoxArtImageUrl; for movies,
     * BOX_ART also switches the image source to the primary video.
     */
    enum class ImageUrlType {
        PREVIEW_16X19, BOX_ART
    }

    override fun invoke(model: Program): WatchItem? {
        // The Special branch differs from the others: videoId falls back to previewVideo's id,
        // videoDuration is read from model.video rather than primaryVideo, and the content
        // description gets an empty duration.
        return when (model) {
            is Episode -> {
                // Spoken form of the season/episode label, used for the card content description
                var episodeDescription = ""
                // For season 2 episode 5 the label is "S2 E5" and the spoken form is "Season 2
                // Episode 5"; when let2 yields null, the label becomes an empty string and
                // episodeDescription stays empty.
                val episode = let2(
                    model.tvSeasonNumber,
                    model.tvSeasonEpisodeNumber
                ) { season, episodeNumber ->
                    episodeDescription = "Season $season Episode $episodeNumber"
                    "S$season E$episodeNumber"
                } ?: ""
                // The series title is the first line, the S/E label the second and the episode
                // title the third; MetaInfo.episode stays empty while the raw numbers go into
                // seasonNumber and episodeNumber, and the spoken label fills the description's
                // duration slot.
                WatchItem(
                    model.series?.title ?: "",
                    episode,
                    model.title ?: "",
                    getPreviewUrl(model.images),
                    PercentProgress(model.primaryVideo.getCurrentProgress()),
                    MetaInfo(
                        videoId = model.primaryVideo?.id,
                        title = model.title ?: "",
                        showName = model.series?.title ?: "",
                        episode = "",
                        info = model.primaryVideo?.getInfoString(
                            resProvider.getString(R.string.cc)
                        ) ?: "",
                        genres = model.primaryVideo?.getGenresString() ?: "",
                        contentType = ContentType.EPISODE,
                        assetId = model.id,
                        isBehindWall = model.primaryVideo?.isBehindWall ?: false,
                        seasonNumber = model.tvSeasonNumber,
                        episodeNumber = model.tvSeasonEpisodeNumber,
                        videoDuration = model.primaryVideo?.getDurationMillis() ?: Millisecond.zero,
                        isLongForm = model.primaryVideo?.isLongForm ?: true
                    ),
                    buildContentDescription(
                        itemTitle = model.series?.title ?: "",
                        duration = episodeDescription,
                        episodeTitle = model.title ?: "",
                        progress = model.primaryVideo.getCurrentProgress()
                    )
                )
            }

            is Movie -> model.let {
                // A movie with no primary video maps to null instead of a card.
                if (it.primaryVideo != null)
                    // When duration is null, the first ?. chain yields null and
                    // toDurationString(true) runs on the null receiver, so that extension decides
                    // the fallback text.
                    WatchItem(
                        it.title ?: "",
                        it.primaryVideo?.duration?.toDurationString()
                            ?: it.primaryVideo?.duration.toDurationString(true),
                        "",
                        getMoviePreviewUrl(it),
                        PercentProgress(it.primaryVideo.getCurrentProgress()),
                        MetaInfo(
                            videoId = it.primaryVideo?.id,
                            title = model.title ?: "",
                            showName = "",
                            episode = "",
                            info = it.primaryVideo?.getInfoString(
                                resProvider.getString(R.string.cc)
                            ) ?: "",
                            genres = it.primaryVideo?.getGenresString() ?: "",
                            contentType = ContentType.MOVIE,
                            assetId = it.id,
                            genresList = it.genres?.filterNotNull() ?: emptyList(),
                            isBehindWall = it.primaryVideo?.isBehindWall ?: false,
                            videoDuration = it.primaryVideo?.getDurationMillis() ?: Millisecond.zero,
                            isLongForm = it.primaryVideo?.isLongForm ?: true
                        ),
                        buildContentDescription(
                            itemTitle = model.title ?: "",
                            duration = it.primaryVideo?.duration.toDurationString(),
                            episodeTitle = "",
                            progress = it.primaryVideo.getCurrentProgress()
                        )
                    ) else null
            }

            is Series -> {
                // episodeCount is a string: "3" becomes the plural resource formatted for count 3,
                // non-numeric text is used as is, and a missing value gives an empty string.
                val duration = model.displayMetadata?.episodeCount?.let {
                    // This return is non-local: it leaves invoke itself, so the whole series maps
                    // to null, not just its subtitle.
                    if (it.isEmpty()) return null
                    val countNumer = it.toIntOrNull()
                    countNumer?.let { count ->
                        resProvider.getQuantityString(R.plurals.episode, count, count)
                    } ?: model.displayMetadata?.episodeCount ?: ""
                } ?: ""
                // Unlike the other branches, isBehindWall here is read from the series itself
                // rather than from its primary video.
                WatchItem(
                    model.title ?: "",
                    duration,
                    "",
                    getPreviewUrl(model.images),
                    PercentProgress(model.primaryVideo.getCurrentProgress()),
                    MetaInfo(
                        videoId = model.primaryVideo?.id,
                        title = model.title ?: "",
                        showName = "",
                        episode = "",
                        info = model.primaryVideo?.getInfoString(
                            resProvider.getString(R.string.cc)
                        ) ?: "",
                        genres = model.primaryVideo?.getGenresString() ?: "",
                        contentType = ContentType.SHOW,
                        assetId = model.id,
                        isBehindWall = model.isBehindWall ?: false,
                        videoDuration = model.primaryVideo?.getDurationMillis() ?: Millisecond.zero,
                        isLongForm = model.primaryVideo?.isLongForm ?: true
                    ),
                    buildContentDescription(
                        itemTitle = model.title ?: "",
                        duration = duration,
                        episodeTitle = "",
                        progress = model.primaryVideo.getCurrentProgress()
                    )
                )
            }

            is Special -> WatchItem(
                model.title ?: "",
                model.primaryVideo?.duration.toDurationString(),
                "",
                getPreviewUrl(model.images),
                PercentProgress(model.primaryVideo.getCurrentProgress()),
                MetaInfo(
                    videoId = model.primaryVideo?.id ?: model.previewVideo?.id,
                    title = model.title ?: "",
                    showName = "",
                    episode = "",
                    info = model.primaryVideo?.getInfoString(
                        resProvider.getString(R.string.cc)
                    ) ?: "",
                    genres = model.primaryVideo?.getGenresString() ?: "",
                    contentType = ContentType.SPECIAL,
                    assetId = model.id,
                    genresList = model.genres?.filterNotNull() ?: emptyList(),
                    isBehindWall = model.primaryVideo?.isBehindWall ?: false,
                    videoDuration = model.video?.getDurationMillis() ?: Millisecond.zero,
                    isLongForm = model.primaryVideo?.isLongForm ?: true
                ),
                buildContentDescription(
                    itemTitle = model.title ?: "",
                    duration = "",
                    episodeTitle = "",
                    progress = model.primaryVideo.getCurrentProgress()
                )
            )
        }
    }

    /**
     * Reloads the cd_card_placeholder array on every call and formats one entry with four
     * arguments in fixed order: title, duration, episode title, progress.
     */
    private fun buildContentDescription(
        itemTitle: String,
        duration: String?,
        episodeTitle: String,
        progress: Int
    ): String {
        // Progress 0 selects entry 0 and 1 selects entry 1; any other value, such as 45 or a
        // negative number, selects entry 2, so the array needs at least three entries.
        val progressIndex = when (progress) {
            0, 1 -> progress
            else -> 2
        }
        val cdResArray = resProvider.getStringArray(R.array.cd_card_placeholder)
        // String.format uses the default locale, and a template that does not reference an
        // argument, such as the empty episode title for movies, simply ignores it.
        return String.format(
            cdResArray[progressIndex], itemTitle, duration, episodeTitle, progress
        )
    }

    /**
     * For BOX_ART the images come from the movie's primary video instead of the movie; both paths
     * still go through getPreviewUrl, so the box-art extractor applies.
     */
    private fun getMoviePreviewUrl(movie: Movie): String {
        return when (imageUrlType) {
            ImageUrlType.PREVIEW_16X19 -> getPreviewUrl(movie.images)
            ImageUrlType.BOX_ART -> getPreviewUrl(movie.primaryVideo?.images)
        }
    }

    /**
     * images may be null, and it is passed straight to the extension functions, which handle the
     * null case themselves.
     */
    private fun getPreviewUrl(images: Images?): String {
        return when (imageUrlType) {
            ImageUrlType.PREVIEW_16X19 -> images.getPreviewImageUrl()
            ImageUrlType.BOX_ART -> images.getBoxArtImageUrl()
        }
    }
}

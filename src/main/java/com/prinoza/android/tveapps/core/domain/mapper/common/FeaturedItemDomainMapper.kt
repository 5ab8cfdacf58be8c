/*
 * Turns GraphQL playlist items into Feature cards for a featured spot, or into null when an item
 * can't be shown. invoke picks a path by the item's concrete subtype. List items hand their doc
 * straight to a per-type builder, together with a call-to-action and a 16x9 image chosen in
 * invoke. ListFeatureItem instead goes through mapFeatureItem, which reads a FeatureDetail and
 * supplies its own CTA, image URL and content type. Each builder fills the card fields and a
 * MetaInfo tagged "Featured Spot", then formats an accessibility string through
 * buildContentDescription. The SVOD build flag decides whether duration and genres show on the
 * card and, for videos, how the content type and asset id are chosen.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.toContentType
import com.prinoza.android.tveapps.core.domain.mapper.toDurationString
import com.prinoza.android.tveapps.core.domain.mapper.toGenresString
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.Feature
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extentions.let2
import com.prinoza.android.tveapps.utils.model.Millisecond

import graphql.core.model.Episode
import graphql.core.model.FeatureDetail
import graphql.core.model.FeatureEpisode
import graphql.core.model.FeatureMVPDMessaging
import graphql.core.model.FeatureMovie
import graphql.core.model.FeaturePlaylist
import graphql.core.model.FeaturePriority
import graphql.core.model.FeatureSeries
import graphql.core.model.FeatureSpecial
import graphql.core.model.FeatureVideo
import graphql.core.model.Images
import graphql.core.model.ListEpisodeItem
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListMovieItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListSpecialItem
import graphql.core.model.ListTopicItem
import graphql.core.model.ListVideoItem
import graphql.core.model.Movie
import graphql.core.model.PlaylistItem
import graphql.core.model.Series
import graphql.core.model.Special
import graphql.core.model.Video
import graphql.core.model.VideoType

/**
 * Stateless apart from the three injected collaborators, which are only read. The DomainMapper
 * output is nullable, so callers must expect null for any item this class can't turn into a card.
 * videoDomainMapper is used only for FeaturePriority details.
 */
class FeaturedItemDomainMapper(
    private val videoDomainMapper: VideoDomainMapper,
    private val resProvider: ResProvider,
    private val buildProvider: BuildProvider
) : DomainMapper<PlaylistItem, Feature?> {
    companion object {
        /**
         * Written as playListName into every MetaInfo built here, so downstream code sees each
         * featured item as coming from the same playlist.
         */
        private const val FEATURE_SPOT = "Featured Spot"
    }

    /**
     * Any PlaylistItem subtype not listed returns null. A null doc also ends in null, because each
     * builder returns null when its model is null. For list items the CTA falls back to "". The
     * 16x9 image is read in priority order: series and specials try noTitle16x9 between
     * priorityFeature16x9 and video16x9, while movies and episodes skip it.
     */
    override fun invoke(model: PlaylistItem): Feature? {
        with(model) {
            return when (this) {
                is ListFeatureItem -> mapFeatureItem(this)

                is ListVideoItem -> doc.let {
                    // The image comes from getVideoImages, so an episode-typed video uses its
                    // episode's images rather than its own. No content type is passed, so the
                    // builder's VIDEO default applies.
                    mapVideoItem(
                        it,
                        it?.displayMetadata?.callToAction ?: "",
                        it?.let { video -> getVideoImages(video) }?.sizes?.run { priorityFeature16x9 ?: video16x9 }
                            ?: ""
                    )
                }

                is ListMovieItem -> doc.let {
                    // The MOVIE passed here equals the builder's default. It is written out only
                    // to match the other list branches.
                    mapMovieItem(
                        it,
                        it?.displayMetadata?.callToAction ?: "",
                        it?.images?.sizes?.run { priorityFeature16x9 ?: video16x9 } ?: "",
                        ContentType.MOVIE
                    )
                }

                is ListEpisodeItem -> doc.let {
                    // Episodes use the same image order as movies and get the EPISODE content
                    // type.
                    mapEpisodeItem(
                        it,
                        it?.displayMetadata?.callToAction ?: "",
                        it?.images?.sizes?.run { priorityFeature16x9 ?: video16x9 } ?: "",
                        ContentType.EPISODE
                    )
                }

                is ListSeriesItem -> doc.let {
                    // The SHOW type passed here is written into metaInfo.contentType by
                    // mapSeriesItem.
                    mapSeriesItem(
                        it,
                        it?.displayMetadata?.callToAction ?: "",
                        it?.images?.sizes?.run { priorityFeature16x9 ?: noTitle16x9 ?: video16x9 }
                            ?: "",
                        ContentType.SHOW
                    )
                }

                is ListSpecialItem -> doc.let {
                    // Specials share the series image order, including the noTitle16x9 fallback.
                    mapSpecialItem(
                        it,
                        it?.displayMetadata?.callToAction ?: "",
                        it?.images?.sizes?.run { priorityFeature16x9 ?: noTitle16x9 ?: video16x9 }
                            ?: "",
                        ContentType.SPECIAL
                    )
                }

                is ListTopicItem -> mapTopicItem(this)

                else -> null
            }
        }
    }

    /**
     * Returns null when the feature doc is null, when its detail is of an unlisted type, or when
     * the branch's builder returns null. In every branch the CTA, image URL and content type come
     * from the feature detail, not from the wrapped doc.
     */
    private fun mapFeatureItem(model: ListFeatureItem) =
        model.doc?.let { featureItem ->

            val displayMetadata = featureItem.featureDetail
            // May be null. Because it is passed explicitly, a null here replaces the builders'
            // default content type rather than falling back to it, so metaInfo.contentType can end
            // up null.
            val featureType = featureItem.featureType?.let { it.toContentType() }
            // CTA fallbacks differ by branch: movie, series and special use the localized
            // default_cta string, while episode, video and playlist use "". A playlist has no
            // underlying doc, so its card is built directly. It has no progress, it is always
            // marked behind the wall, and its accessibility text uses only the CTA and the title.
            when (displayMetadata) {
                is FeatureEpisode -> mapEpisodeItem(
                    displayMetadata.doc,
                    displayMetadata.callToAction ?: "",
                    displayMetadata.getFeatureImageUrl() ?: "",
                    featureType
                )

                is FeatureMovie -> mapMovieItem(
                    displayMetadata.doc,
                    displayMetadata.callToAction
                        ?: resProvider.getString(R.string.default_cta),
                    displayMetadata.getFeatureImageUrl() ?: "",
                    featureType
                )

                is FeatureSeries -> mapSeriesItem(
                    displayMetadata.doc,
                    displayMetadata.callToAction ?: resProvider.getString(R.string.default_cta),
                    displayMetadata.getFeatureImageUrl() ?: "",
                    featureType
                )

                is FeatureSpecial -> mapSpecialItem(
                    displayMetadata.doc,
                    displayMetadata.callToAction
                        ?: resProvider.getString(R.string.default_cta),
                    displayMetadata.getFeatureImageUrl() ?: "",
                    featureType
                )

                is FeatureVideo -> mapVideoItem(
                    displayMetadata.doc,
                    displayMetadata.callToAction ?: "",
                    displayMetadata.getFeatureImageUrl() ?: "",
                    featureType
                )

                is FeaturePlaylist -> Feature(
                    title = displayMetadata.title ?: "",
                    cta = displayMetadata.callToAction ?: "",
                    logo = "",
                    programInfo = "",
                    genres = "",
                    description = "",
                    posterUrl = displayMetadata.getFeatureImageUrl() ?: "",
                    progress = PercentProgress(),
                    isBehindWall = true,
                    contentDescription = buildContentDescription(
                        slot1 = displayMetadata.callToAction ?: "",
                        slot2 = displayMetadata.title ?: "",
                        slot3 = "",
                        slot4 = "",
                        progress = 0
                    ),
                    metaInfo = MetaInfo.EMPTY
                )

                is FeatureMVPDMessaging -> {
                    // Without a provider id the MVPD message is dropped (null) rather than shown
                    // as an empty card.
                    if (displayMetadata.mvpdProviderId != null) {
                        // Every text field is empty. The detail's title goes into
                        // contentDescription as it is, without the placeholder formatting the
                        // other branches use. The only metadata carried is the provider id, copied
                        // onto MetaInfo.EMPTY.
                        Feature(
                            title = "",
                            cta = "",
                            logo = "",
                            programInfo = "",
                            genres = "",
                            description = "",
                            posterUrl = displayMetadata.getFeatureImageUrl() ?: "",
                            progress = PercentProgress(),
                            isBehindWall = true,
                            contentDescription = displayMetadata.title ?: "",
                            metaInfo = MetaInfo.EMPTY.copy(featuredMvpdProviderId = displayMetadata.mvpdProviderId)
                        )
                    } else null
                }

                is FeaturePriority -> {
                    // A priority feature without a call-to-action video maps to null, because run
                    // is skipped on the null-safe call.
                    displayMetadata.callToActionVideo?.run {
                        // The mapped video supplies progress, ids and episode data. Progress is
                        // read both as progress and as the Int from progress() for the
                        // accessibility text.
                        val videoModel = videoDomainMapper(this)

                        // For episode videos the mapped video's slot3 is appended when it isn't
                        // empty. For example, slot2 "A" with slot3 "B" gives "A | B", and slot2
                        // "A" with an empty slot3 gives "A".
                        val slot2 = if (displayMetadata.callToActionVideo?.videoType_2 == VideoType.EPISODE) {
                            listOf(
                                videoModel.slot2,
                                videoModel.slot3.takeIf { it.isNotEmpty() }
                            ).filterNotNull().joinToString(" | ")
                        } else {
                            // Any other video type uses slot2 alone.
                            videoModel.slot2
                        }
                        // The same title feeds the card title, metaInfo.title and the second
                        // accessibility slot.
                        val title = displayMetadata.title ?: ""

                        // The card's isBehindWall reads the raw video flag and defaults to true,
                        // while metaInfo.isBehindWall takes the mapped video's value. assetId is
                        // the feature's own id, not the video's. The program info text doubles as
                        // metaInfo.episode and as the third accessibility slot.
                        Feature(
                            title = title,
                            cta = displayMetadata.callToActionText ?: "",
                            logo = displayMetadata.logoUrl ?: "",
                            programInfo = slot2,
                            genres = if (buildProvider.isSVODBuild()) {
                                // Genres are shown only on SVOD builds, but metaInfo.genres below
                                // always carries them.
                                displayMetadata.callToActionVideo?.getGenresString() ?: ""
                            } else "",
                            description = displayMetadata.description ?: "",
                            posterUrl = displayMetadata.getFeatureImageUrl() ?: "",
                            progress = videoModel.progress,
                            isBehindWall = displayMetadata.callToActionVideo?.isBehindWall ?: true,
                            metaInfo = MetaInfo(
                                videoId = videoModel.metaInfo.videoId,
                                title = title,
                                showName = "",
                                episode = slot2,
                                info = displayMetadata.callToActionVideo?.getInfoString(
                                    resProvider.getString(R.string.cc)
                                ) ?: "",
                                genres = displayMetadata.callToActionVideo?.getGenresString() ?: "",
                                contentType = featureType,
                                assetId = displayMetadata.id ?: "",
                                isBehindWall = videoModel.metaInfo.isBehindWall,
                                playListName = FEATURE_SPOT,
                                episodeNumber = videoModel.metaInfo.episodeNumber,
                                seasonNumber = videoModel.metaInfo.seasonNumber,
                                videoDuration = videoModel.metaInfo.videoDuration,
                                isLongForm = videoModel.metaInfo.isLongForm
                            ),
                            contentDescription = buildContentDescription(
                                slot1 = displayMetadata.callToActionText ?: "",
                                slot2 = title,
                                slot3 = slot2,
                                slot4 = displayMetadata.description ?: "",
                                progress = videoModel.progress()
                            )

                        )
                    }
                }

                else -> null
            }
        }

    /**
     * Returns null only when model is null. contentType defaults to VIDEO, but callers in
     * mapFeatureItem may pass null explicitly. The card and metaInfo each default isBehindWall to
     * true, and isLongForm also defaults to true.
     */
    private fun mapVideoItem(
        model: Video?,
        cta: String,
        featureImageUrl: String,
        contentType: ContentType? = ContentType.VIDEO
    ): Feature? {
        return with(model) {
            this?.let {
                // The same title feeds the card, metaInfo.title and the second accessibility slot.
                val title = it.title ?: ""
                val type = contentType
                // The logo comes from getVideoImages, the same source invoke uses for list-video
                // posters. On non-SVOD builds both programInfo and genres are left empty.
                Feature(
                    title = title,
                    cta = cta,
                    logo = getVideoImages(it)?.sizes?.priorityFeatureTitleLogo ?: "",
                    programInfo = if (buildProvider.isSVODBuild()) it.duration.toDurationString() else "",
                    genres = if (buildProvider.isSVODBuild()) it.getGenresString() else "",
                    description = it.description ?: "",
                    posterUrl = featureImageUrl,
                    progress = PercentProgress(it.getCurrentProgress()),
                    isBehindWall = it.isBehindWall ?: true,
                    metaInfo = MetaInfo(
                        videoId = it.id,
                        title = title,
                        showName = "",
                        episode = "",
                        info = it.getInfoString(resProvider.getString(R.string.cc)),
                        genres = it.getGenresString(),
                        contentType = if (buildProvider.isSVODBuild()) {
                            // On SVOD builds the video's own videoType_2 wins and the contentType
                            // argument is ignored, so this can be null when the video has no type.
                            // On other builds the passed type is used.
                            it.videoType_2?.toContentType()
                        } else type,
                        extraContentType = when {
                            // Only the first linked parent is reported: series takes precedence
                            // over movie, and movie over special. extraAssetId below follows the
                            // same order.
                            it.series != null -> ContentType.SHOW
                            it.movie != null -> ContentType.MOVIE
                            it.special != null -> ContentType.SPECIAL
                            else -> null
                        },
                        assetId = if (buildProvider.isSVODBuild()) {
                            // On SVOD builds, only a plain VIDEO type uses the first pplId,
                            // falling back to "" when the list is null or empty. A null type,
                            // which can come from a feature, or any other type uses the video id,
                            // as every non-SVOD build does.
                            if (type == ContentType.VIDEO) it.pplId?.firstOrNull() ?: ""
                            else it.id
                        } else it.id,
                        extraAssetId = it.series?.id ?: if (it.movie != null) it.movie?.id else it.special?.id,
                        isBehindWall = it.isBehindWall ?: true,
                        playListName = FEATURE_SPOT,
                        episodeNumber = it.tvSeasonEpisodeNumber.toString(),
                        seasonNumber = it.tvSeasonNumber.toString(),
                        videoDuration = it.getDurationMillis(),
                        isLongForm = it.isLongForm ?: true
                    ),
                    contentDescription = buildContentDescription(
                        slot1 = cta,
                        slot2 = title,
                        slot3 = "",
                        slot4 = it.description ?: "",
                        progress = it.getCurrentProgress()
                    )
                )
            }
        }
    }


    /**
     * Returns null only for a null model. Progress, video id, info and behind-wall come from
     * video, while episode and season numbers, duration and long-form come from primaryVideo. The
     * card's isBehindWall defaults to true, but the metaInfo copy defaults to false. Duration
     * falls back to Millisecond.zero when primaryVideo is absent.
     */
    private fun mapMovieItem(
        model: Movie?,
        cta: String,
        featureImageUrl: String,
        contentType: ContentType? = ContentType.MOVIE
    ): Feature? {
        return with(model) {
            this?.run {
                // This shadows the title property, so the later title references read this
                // non-null copy.
                val title = title ?: ""
                // Uses the item's own genres first, then the genres of its video, then "". The
                // result feeds both the SVOD description and metaInfo.genres.
                val description = genres?.toGenresString(2)
                    ?: video?.getGenresString()
                    ?: ""
                // description falls back from shortDescription to longDescription, but the
                // accessibility text falls back to description instead.
                Feature(
                    title = title,
                    cta = cta,
                    logo = images?.sizes?.priorityFeatureTitleLogo ?: "",
                    programInfo = if (buildProvider.isSVODBuild()) video?.duration?.toDurationString()
                        ?: "" else "",
                    genres = if (buildProvider.isSVODBuild()) description else "",
                    description = shortDescription
                        ?: longDescription
                        ?: "",
                    posterUrl = featureImageUrl,
                    progress = PercentProgress(video.getCurrentProgress()),
                    isBehindWall = video?.isBehindWall ?: true,
                    metaInfo = MetaInfo(
                        videoId = video?.id,
                        title = title,
                        showName = "",
                        episode = "",
                        info = video?.getInfoString(resProvider.getString(R.string.cc)) ?: "",
                        genres = description,
                        contentType = contentType,
                        assetId = id,
                        isBehindWall = video?.isBehindWall ?: false,
                        playListName = FEATURE_SPOT,
                        episodeNumber = primaryVideo?.tvSeasonEpisodeNumber.toString(),
                        seasonNumber = primaryVideo?.tvSeasonNumber.toString(),
                        videoDuration = primaryVideo?.getDurationMillis()
                            ?: Millisecond.zero,
                        isLongForm = primaryVideo?.isLongForm ?: true
                    ),
                    contentDescription = buildContentDescription(
                        slot1 = cta,
                        slot2 = title,
                        slot3 = "",
                        slot4 = this.shortDescription ?: this.description ?: "",
                        progress = video.getCurrentProgress()
                    )
                )
            }
        }
    }

    /**
     * Returns null only for a null model. The card title is the series title, while metaInfo.title
     * keeps the episode's own title and metaInfo.showName holds the series title. Duration is
     * taken from previewVideo; everything else video-related comes from video.
     */
    private fun mapEpisodeItem(
        model: Episode?,
        cta: String,
        featureImageUrl: String,
        contentType: ContentType? = ContentType.EPISODE
    ): Feature? {
        return with(model) {
            this?.run {
                // Starts empty so that, when no season code is built, only the title remains after
                // the join below.
                var episode = ""
                // Holds "S<season>:E<episode>" when let2 yields a value and "" otherwise. The same
                // code is written into metaInfo.episode without the title.
                val season = let2(tvSeasonNumber, tvSeasonEpisodeNumber) { seasonNum, episodeNum ->
                    "S${seasonNum}:E$episodeNum".also {
                        // Copies the code into episode so the later join can prefix it to the
                        // title.
                        episode = it
                    }
                } ?: ""
                // For season 2, episode 5, titled "Pilot", episode becomes "S2:E5 , Pilot" while
                // programInfo below becomes "S2:E5 | Pilot".
                episode = listOfNotNull(episode.takeIf { it.isNotEmpty() }, this.title).joinToString(" , ")
                // Falls back to the episode's own title when there is no series title, then to "".
                val showTitle = series?.title ?: this.title ?: ""
                // The third accessibility slot is the joined "code , title" text, while
                // programInfo uses the " | " form. The raw season and episode numbers are passed
                // unconverted into metaInfo.
                Feature(
                    title = showTitle,
                    cta = cta,
                    logo = series?.images?.sizes?.priorityFeatureTitleLogo ?: "",
                    programInfo = listOfNotNull(season.takeIf { it.isNotEmpty() }, this.title).joinToString(" | "),
                    genres = if (buildProvider.isSVODBuild()) {
                        // Genres come only from the attached video, because an episode carries no
                        // genre list of its own here.
                        video?.getGenresString() ?: ""
                    } else "",
                    description = shortDescription
                        ?: this.longDescription
                        ?: "",
                    posterUrl = featureImageUrl,
                    progress = PercentProgress(video.getCurrentProgress()),
                    isBehindWall = video?.isBehindWall ?: true,
                    metaInfo = MetaInfo(
                        videoId = video?.id,
                        title = this.title ?: "",
                        showName = series?.title ?: "",
                        episode = season,
                        info = video?.getInfoString(resProvider.getString(R.string.cc)) ?: "",
                        genres = video?.getGenresString() ?: "",
                        contentType = contentType,
                        assetId = id,
                        extraAssetId = series?.id ?: "",
                        isBehindWall = video?.isBehindWall ?: false,
                        playListName = FEATURE_SPOT,
                        episodeNumber = tvSeasonEpisodeNumber,
                        seasonNumber = tvSeasonNumber,
                        videoDuration = previewVideo?.getDurationMillis()
                            ?: Millisecond.zero,
                        isLongForm = video?.isLongForm ?: true
                    ),
                    contentDescription = buildContentDescription(
                        slot1 = cta,
                        slot2 = series?.title ?: "",
                        slot3 = episode,
                        slot4 = shortDescription
                            ?: description
                            ?: "",
                        progress = video.getCurrentProgress()
                    )
                )
            }
        }
    }

    /**
     * Returns null only for a null model. It matches the movie builder except that metaInfo
     * carries no episode or season numbers. As in the movie case, duration comes from
     * primaryVideo, while progress and ids come from video.
     */
    private fun mapSpecialItem(
        model: Special?,
        cta: String,
        featureImageUrl: String,
        contentType: ContentType? = ContentType.SPECIAL
    ): Feature? {
        return with(model) {
            this?.run {
                // Title drives the card title, metaInfo.title and the accessibility text
                // alike.
                val mediaTitle = title ?: ""
                // This local shadows the genres property. From here on, genres means this resolved
                // string, so the card and metaInfo both get the fallback value.
                val genres = genres?.toGenresString(2)
                    ?: video?.getGenresString()
                    ?: ""
                // Holds the same value as mediaTitle; the card title reads this one.
                val showTitle = this.title ?: ""
                Feature(
                    title = showTitle,
                    cta = cta,
                    logo = images?.sizes?.priorityFeatureTitleLogo ?: "",
                    programInfo = if (buildProvider.isSVODBuild()) {
                        video?.duration?.toDurationString() ?: ""
                    } else "",
                    genres = if (buildProvider.isSVODBuild()) {
                        genres
                    } else "",
                    description = shortDescription
                        ?: this.longDescription
                        ?: "",
                    posterUrl = featureImageUrl,
                    progress = PercentProgress(this.video.getCurrentProgress()),
                    isBehindWall = this.video?.isBehindWall ?: true,
                    metaInfo = MetaInfo(
                        videoId = this.video?.id,
                        title = mediaTitle,
                        showName = "",
                        episode = "",
                        info = this.video?.getInfoString(resProvider.getString(R.string.cc)) ?: "",
                        genres = genres,
                        contentType = contentType,
                        assetId = id,
                        isBehindWall = video?.isBehindWall ?: false,
                        playListName = FEATURE_SPOT,
                        videoDuration = primaryVideo?.getDurationMillis()
                            ?: Millisecond.zero,
                        isLongForm = video?.isLongForm ?: true
                    ),
                    contentDescription = buildContentDescription(
                        slot1 = cta,
                        slot2 = mediaTitle,
                        slot3 = "",
                        slot4 = this.shortDescription
                            ?: this.description
                            ?: "",
                        progress = this.video.getCurrentProgress()
                    )
                )
            }
        }
    }

    /**
     * Returns null only for a null model. If episodeCount parses as an Int, it is shown through
     * the episode plural, so "12" becomes the plural text with 12. A count that doesn't parse is
     * shown as it is, and a missing count gives "". Series cards never show progress and are never
     * marked behind the wall on the card itself.
     */
    private fun mapSeriesItem(
        model: Series?,
        cta: String,
        featureImageUrl: String,
        contentType: ContentType? = ContentType.SHOW
    ): Feature? {
        return with(model) {
            this?.run {
                // This text is shown as programInfo and is also used as the third accessibility
                // slot.
                val mediaImageInfo =
                    displayMetadata?.episodeCount
                        ?.toIntOrNull()
                        ?.let { numEpisodes ->
                            resProvider.getQuantityString(
                                R.plurals.episode,
                                numEpisodes,
                                numEpisodes
                            )
                        }
                        ?: displayMetadata?.episodeCount ?: ""
                // Shared by the card title, metaInfo.title and the second accessibility slot.
                val mediaTitle = this.title ?: ""
                // Despite its name, this holds the latest episode's video genres. It feeds the
                // SVOD card genres and metaInfo.genres.
                val mediaDescription = this.latestEpisode?.video?.getGenresString() ?: ""
                // Unlike the other builders, a blank shortDescription is skipped in favour of
                // longDescription. metaInfo has no video id, and its behind-wall and long-form
                // flags come from the latest episode's video.
                Feature(
                    title = mediaTitle,
                    cta = cta,
                    logo = images?.sizes?.priorityFeatureTitleLogo ?: "",
                    programInfo = mediaImageInfo,
                    genres = if (buildProvider.isSVODBuild()) {
                        mediaDescription
                    } else "",
                    description = shortDescription?.takeIf { it.isNotBlank() }
                        ?: longDescription
                        ?: "",
                    posterUrl = featureImageUrl,
                    progress = PercentProgress(),
                    isBehindWall = false,
                    metaInfo = MetaInfo(
                        videoId = null,
                        title = mediaTitle,
                        showName = "",
                        episode = "",
                        info = this.latestEpisode?.video?.getInfoString(
                            resProvider.getString(R.string.cc)
                        ) ?: "",
                        genres = mediaDescription,
                        assetId = id,
                        contentType = contentType,
                        isBehindWall = this.latestEpisode?.video?.isBehindWall ?: false,
                        playListName = FEATURE_SPOT,
                        isLongForm = latestEpisode?.video?.isLongForm ?: true
                    ),
                    contentDescription = buildContentDescription(
                        slot1 = cta,
                        slot2 = mediaTitle,
                        slot3 = mediaImageInfo,
                        slot4 = this.description ?: "",
                        progress = 0
                    )
                )
            }
        }
    }

    /**
     * Returns null when the topic doc is null. Topics have no CTA, genres or progress. The logline
     * serves as both programInfo and metaInfo.episode, and only the title reaches the
     * accessibility text.
     */
    private fun mapTopicItem(model: ListTopicItem): Feature? {
        return model.doc?.run {
            Feature(
                title = title ?: "",
                cta = "",
                logo = images?.sizes?.priorityFeatureTitleLogo ?: "",
                programInfo = this.displayMetadata?.logline ?: "",
                genres = "",
                description = "",
                posterUrl = images?.sizes?.run {
                    // Topics are the only items that try featured16x9 before the priority,
                    // no-title and video sizes.
                    featured16x9 ?: priorityFeature16x9 ?: noTitle16x9 ?: video16x9
                } ?: "",
                progress = PercentProgress(),
                isBehindWall = false,
                metaInfo = MetaInfo(
                    videoId = null,
                    title = title ?: "",
                    showName = "",
                    episode = displayMetadata?.logline ?: "",
                    info = "",
                    genres = "",
                    contentType = ContentType.TOPIC,
                    assetId = id,
                    isBehindWall = false,
                    playListName = FEATURE_SPOT,
                    isLongForm = false
                ),
                contentDescription = buildContentDescription(
                    slot1 = "",
                    slot2 = title ?: "",
                    slot3 = "",
                    slot4 = "",
                    progress = 0
                )
            )
        }
    }

    /**
     * Chooses one of three localized templates by progress and formats the four slots and the raw
     * progress into it, in that order. This relies on cd_featured_placeholder having at least
     * three entries.
     */
    private fun buildContentDescription(
        slot1: String,
        slot2: String,
        slot3: String,
        slot4: String,
        progress: Int
    ): String {
        // Progress 0 and 1 pick their own placeholder, any other value uses the third one
        var key = progress
        // For example, progress 0 uses entry 0, 1 uses entry 1, and 57 or any negative value uses
        // entry 2.
        if (key != 0 && key != 1) {
            key = 2
        }
        // The progress passed to the template is the original value, not the clamped key, so a
        // template can print the actual number.
        return String.format(
            resProvider.getStringArray(R.array.cd_featured_placeholder)[key],
            slot1,
            slot2,
            slot3,
            slot4,
            progress
        )
    }

    /**
     * For typed videos the linked episode, movie or special supplies the images. If that linked
     * object is missing, the result is null; it does not fall back to the video's own images.
     */
    private fun getVideoImages(video: Video): Images? {
        return when (video.videoType_2) {
            VideoType.EPISODE -> video.episode?.images
            VideoType.MOVIE -> video.movie?.images
            VideoType.SPECIAL -> video.special?.images
            else -> video.images
        }
    }
    /**
     * Content details prefer the explicit imageUrl and then the doc's priorityFeature16x9.
     * Playlist and MVPD details use only the explicit URL, and priority details use mainImageUrl.
     * Callers turn a null result into "".
     */
    private fun FeatureDetail.getFeatureImageUrl(): String? = when (this) {
        is FeatureEpisode -> imageUrl?.url ?: doc?.images?.sizes?.priorityFeature16x9
        is FeatureMovie -> imageUrl?.url
            ?: doc?.images?.sizes?.priorityFeature16x9

        is FeaturePlaylist -> imageUrl?.url
        is FeaturePriority -> mainImageUrl
        is FeatureSeries -> imageUrl?.url
            ?: doc?.images?.sizes?.priorityFeature16x9

        is FeatureSpecial -> imageUrl?.url
            ?: doc?.images?.sizes?.priorityFeature16x9

        is FeatureVideo -> imageUrl?.url
            ?: doc?.images?.sizes?.priorityFeature16x9

        is FeatureMVPDMessaging -> imageUrl?.url

        else -> null
    }
}

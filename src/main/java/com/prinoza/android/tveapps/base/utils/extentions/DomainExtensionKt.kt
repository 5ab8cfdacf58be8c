package com.prinoza.android.tveapps.base.utils.extentions

import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import graphql.core.model.ProgramType

/**
 * A provider is shown only when it has a logo to show.
 */
val AdobeUser.isShowProvider: Boolean
    get() = !providerLogoUrl.isNullOrEmpty()

/**
 * SHOW and SERIES are series; types without a program type of their own are UNDEFINED.
 */
fun ContentType?.toProgramType(): ProgramType = when (this) {
    ContentType.SHOW, ContentType.SERIES -> ProgramType.SERIES
    ContentType.EPISODE -> ProgramType.EPISODE
    ContentType.MOVIE -> ProgramType.MOVIE
    ContentType.SPECIAL -> ProgramType.SPECIAL
    ContentType.EXTRA -> ProgramType.EXTRA
    else -> ProgramType.UNDEFINED
}

/**
 * The video's id is the video id and its program id the asset id. The content type is the
 * ContentType of the same name as the video type; UNDEFINED and null give null.
 */
fun VideoDetails.toMetaInfo(): MetaInfo = MetaInfo(
    videoId = id,
    title = title,
    showName = showName,
    episode = seasonAndEpisode,
    info = info,
    genres = genres,
    contentType = ContentType.values().firstOrNull { it.name == type?.name },
    assetId = programId,
    genresList = genresList,
    isBehindWall = isBehindWall,
    playListName = playListName,
    episodeNumber = episodeNumber?.toString(),
    seasonNumber = seasonNumber?.toString(),
    logo = logo,
    isLongForm = isLongForm,
)

/*
 * Converts the app's content, video, platform and brand models into the analytics layer's enums
 * and metadata objects. Screen names come from string resources, reached through either a
 * ResProvider or a Fragment context receiver. toAnalyticsMetadata and toSvodAnalyticMetadata both
 * accept a null VideoDetails and still build a complete object, with nullable fields left null and
 * flags defaulting to false. The two private mappers, stream type and video type, are shared by
 * both builders.
 */
package com.prinoza.android.tveapps.base.utils.extentions

import androidx.fragment.app.Fragment
import com.prinoza.android.tveapps.analytics.data.AnalyticContentType
import com.prinoza.android.tveapps.analytics.data.AnalyticStreamType
import com.prinoza.android.tveapps.analytics.data.AnalyticVideoContentType
import com.prinoza.android.tveapps.analytics.data.AnalyticsMetadata
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.SvodAnalyticsMetadata
import com.prinoza.android.tveapps.appBase.R
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extentions.percentOf
import com.prinoza.android.tveapps.utils.extentions.toMillis
import com.prinoza.android.tveapps.utils.extentions.toMinute
import com.prinoza.android.tveapps.utils.model.Second
import graphql.core.model.VideoType

/**
 * A null receiver and any type without a branch, including SERIES, map to NONE.
 */
fun ContentType?.toSvodAnalyticType() = when (this) {
    ContentType.SPECIAL -> AnalyticContentType.DOCUMENTARY
    ContentType.SHOW -> AnalyticContentType.SERIES
    ContentType.MOVIE -> AnalyticContentType.MOVIE
    ContentType.EPISODE -> AnalyticContentType.EPISODE
    ContentType.TOPIC -> AnalyticContentType.TOPIC
    ContentType.CLIP -> AnalyticContentType.CLIP
    else -> AnalyticContentType.NONE
}
/**
 * Picks the analytics screen name for the detail page of this content type. SHOW and SERIES share
 * the series string, and every other type gives null.
 */
context(ResProvider)
fun MetaInfo.getTargetScreen(): String? = when (contentType) {
    ContentType.SPECIAL -> {
        this@ResProvider.getString(R.string.analytic_target_screen_special_detail)
    }
    ContentType.SHOW -> {
        this@ResProvider.getString(R.string.analytic_target_screen_series_detail)
    }
    ContentType.MOVIE -> {
        this@ResProvider.getString(R.string.analytic_target_screen_movie_detail)
    }
    ContentType.EPISODE -> {
        this@ResProvider.getString(R.string.analytic_target_screen_episode_detail)
    }
    ContentType.TOPIC -> {
        this@ResProvider.getString(R.string.analytic_target_screen_topic_detail)
    }
    ContentType.SERIES -> {
        this@ResProvider.getString(R.string.analytic_target_screen_series_detail)
    }

    else -> null
}


/**
 * Same mapping as the ResProvider variant, resolved through the Fragment's own resources instead.
 */
context(Fragment)
fun MetaInfo.getTargetScreen(): String? = when (contentType) {
    ContentType.SPECIAL -> {
        this@Fragment.getString(R.string.analytic_target_screen_special_detail)
    }

    ContentType.SHOW -> {
        this@Fragment.getString(R.string.analytic_target_screen_series_detail)
    }

    ContentType.MOVIE -> {
        this@Fragment.getString(R.string.analytic_target_screen_movie_detail)
    }

    ContentType.EPISODE -> {
        this@Fragment.getString(R.string.analytic_target_screen_episode_detail)
    }

    ContentType.TOPIC -> {
        this@Fragment.getString(R.string.analytic_target_screen_topic_detail)
    }

    ContentType.SERIES -> {
        this@Fragment.getString(R.string.analytic_target_screen_series_detail)
    }

    else -> null
}


/**
 * Builds general playback metadata. A null receiver still yields an object: programTitle becomes
 * "", duration 0 ms, isLive false and the other flags false.
 */
fun VideoDetails?.toAnalyticsMetadata(streamId: String? = null) : AnalyticsMetadata{
    // Compared against LIVE rather than read directly, so a null receiver or missing content type
    // counts as not live.
    val liveStream: Boolean = this?.videoContentType?.toAnalyticsType() == AnalyticStreamType.LIVE
    // A live stream is always reported as LIVE, whatever its VideoType. Otherwise the VideoType
    // mapping is used, or null when there is no type.
    val videoType: AnalyticVideoContentType? = if (liveStream) AnalyticVideoContentType.LIVE else this?.type?.toAnalyticsVideoContentType()
    // Movies report their own title. Other types prefer a non-blank show name, so an episode with
    // showName "X" and title "Pilot" reports "X", and a blank showName falls back to "Pilot".
    val title = if (this?.type == VideoType.MOVIE) {
        this.title
    } else {
        this?.showName?.takeIf {
            !it.isNullOrBlank()
        } ?: this?.title
    }
    // episodeNumber and seasonNumber are filled only for EPISODE and are "" otherwise.
    // isPlayListIsMyList treats a null flag as false.
    return AnalyticsMetadata(
        videoId = this?.id,
        programName = title,
        episodeName = this?.episodeName,
        publisherBrandName = this?.network,
        programTitle = this?.title ?: "",
        duration = (this?.duration ?: Second.zero).toMillis(),
        contentGenre = this?.genres,
        completeEpisodeFlag = this?.isLongForm ?: false,
        digitalAirDate = this?.airDate,
        isPreRoll = false,
        episodeNumber = if (this?.type == VideoType.EPISODE) this.episodeNumber.toString() else "",
        seasonNumber = if (this?.type == VideoType.EPISODE) this.seasonNumber.toString() else "",
        totalChapters = this?.chapters?.size,
        isBehindWall = this?.isBehindWall ?: false,
        streamType = this?.videoContentType?.toAnalyticsType(),
        daysSincePremiere = this?.daysSincePremiere,
        daysSinceAvailable = this?.daysSinceAvailable,
        videoPplId = this?.pplId,
        videoContentType = videoType,
        genres = this?.genresList,
        mediaTitle = this?.analyticsMediaTitle,
        videoCategory= this?.analyticsVideoCategory,
        isFastFollow = this?.isFastFollow,
        supplierName = this?.supplierName,
        playListName = this?.playListName,
        isPlayListIsMyList = this?.isPlayListMyList == true,
        videoUrl = this?.publicUrl,
        programId = this?.programId,
        isLive = liveStream,
        streamId = streamId
    )
}

/**
 * An exhaustive when with no else branch, so adding a VideoContentType value will not compile
 * until it is mapped here.
 */
private fun VideoContentType.toAnalyticsType(): AnalyticStreamType = when (this) {
    VideoContentType.VOD -> AnalyticStreamType.VOD
    VideoContentType.LIVE -> AnalyticStreamType.LIVE
}

/**
 * UNDEFINED is the only VideoType that maps to NONE.
 */
private fun VideoType.toAnalyticsVideoContentType() : AnalyticVideoContentType {
   return when(this){
        VideoType.CLIP -> AnalyticVideoContentType.CLIP
        VideoType.EPISODE -> AnalyticVideoContentType.EPISODE
        VideoType.MOVIE -> AnalyticVideoContentType.MOVIE
        VideoType.PREVIEW -> AnalyticVideoContentType.PREVIEW
        VideoType.SCENE_LIFT -> AnalyticVideoContentType.SCENE_LIFT
        VideoType.SPECIAL -> AnalyticVideoContentType.SPECIAL
        VideoType.UNDEFINED -> AnalyticVideoContentType.NONE
    }
}

/**
 * Builds SVOD metadata from the video plus the caller's current playback position. For a null
 * receiver, seasonNumber and episodeNumber become the text "null", because Kotlin's toString on
 * null gives that.
 */
fun VideoDetails?.toSvodAnalyticMetadata(currentProgress: Second, viewedFrom: String): SvodAnalyticsMetadata {
    // startingPercentage compares the saved progressPosition with the duration, while
    // percentComplete uses currentProgress. The duration field carries currentProgress, not the
    // video length.
    return SvodAnalyticsMetadata(
        id = this?.id,
        videoType = this?.type?.toAnalyticsVideoContentType(),
        seasonNumber = this?.seasonNumber.toString(),
        episodeNumber = this?.episodeNumber.toString(),
        isLongForm = this?.isLongForm ?: false,
        seriesTitle = this?.showName,
        genre = this?.genres,
        viewedFrom = viewedFrom,
        viewType = "stream",
        runtime = (this?.duration ?: Second.zero).toMinute(),
        startingPercentage = percentOf(
            this?.progressPosition,
            this?.duration
        ),
        finished = this != null && currentProgress >= this.endCreditsStartTime
        ,
        percentComplete = percentOf(
            currentProgress,
            this?.duration
        ),
        duration = currentProgress,
        videoTitle = this?.title,
    )
}

/**
 * An exhaustive when, so any new Platform value must be mapped here before the code compiles.
 */
fun Platform.toAnalyticsPlatform() : PlatformType = when(this)  {
    Platform.ANDROID -> PlatformType.ANDROID
    Platform.ANDROID_TV -> PlatformType.ANDROID_TV
    Platform.FIRE_TV -> PlatformType.FIRE_TV
}

/**
 * An exhaustive when. Only CRIMECENTRAL and HISTORYVAULT change spelling in the BrandType name.
 */
fun Brand.toAnalyticsBrand() : BrandType = when(this) {
    Brand.AETV -> BrandType.AETV
    Brand.FYI -> BrandType.FYI
    Brand.HISTORY -> BrandType.HISTORY
    Brand.LIFETIME -> BrandType.LIFETIME
    Brand.CRIMECENTRAL -> BrandType.CRIME_CENTRAL
    Brand.LMC -> BrandType.LMC
    Brand.HISTORYVAULT -> BrandType.HISTORY_VAULT
}

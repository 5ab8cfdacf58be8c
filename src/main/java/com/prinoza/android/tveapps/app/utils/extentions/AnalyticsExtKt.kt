/*
 * Turns app objects (fragments, tabs, view models, content metadata, video details, platform,
 * brand and setting items) into the screen strings, Event objects and metadata that analytics
 * consumes. Screen names and types come from string resources chosen by the concrete fragment
 * class, while source types are fixed literals. saveSourceScreen stores a source screen title in
 * private shared preferences, and getSourceScreen reads it back, falling back to the calling
 * fragment's own screen name. Event builders may return null or skip the callback for receivers
 * they don't handle, so callers must allow for no event. Enum mappings are exhaustive when
 * expressions, so a new source constant stops compilation until a branch is added.
 */
package com.prinoza.android.tveapps.app.utils.extentions

import android.content.Context
import androidx.fragment.app.Fragment
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.data.AnalyticSettingItem
import com.prinoza.android.tveapps.analytics.data.AnalyticStreamType
import com.prinoza.android.tveapps.analytics.data.AnalyticVideoContentType
import com.prinoza.android.tveapps.analytics.data.AnalyticsMetadata
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.app.feature.detail.MovieDetailFragment
import com.prinoza.android.tveapps.app.feature.detail.SpecialDetailFragment
import com.prinoza.android.tveapps.app.feature.detail.episode.EpisodeDetailFragment
import com.prinoza.android.tveapps.app.feature.documentaryindex.DocumentaryIndexFragment
import com.prinoza.android.tveapps.app.feature.documentaryindex.DocumentaryIndexViewModel
import com.prinoza.android.tveapps.app.feature.home.HomeFragment
import com.prinoza.android.tveapps.app.feature.home.HomeViewModel
import com.prinoza.android.tveapps.app.feature.index.IndexViewModel
import com.prinoza.android.tveapps.app.feature.livetv.LiveTvFragment
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.app.feature.movieindex.MovieIndexFragment
import com.prinoza.android.tveapps.app.feature.movieindex.MovieIndexViewModel
import com.prinoza.android.tveapps.app.feature.search.SearchFragment
import com.prinoza.android.tveapps.app.feature.seriesdetail.SeriesDetailFragment
import com.prinoza.android.tveapps.app.feature.settings.SettingsFragment
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.app.feature.showindex.ShowIndexFragment
import com.prinoza.android.tveapps.app.feature.showindex.ShowIndexViewModel
import com.prinoza.android.tveapps.app.feature.topicdetails.TopicDetailsFragment
import com.prinoza.android.tveapps.app.feature.topicdetails.TopicDetailsViewModel
import com.prinoza.android.tveapps.base.utils.extentions.toSvodAnalyticType
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.utils.extentions.toMillis
import com.prinoza.android.tveapps.utils.model.Second

/**
 * saveSourceScreen and getSourceScreen must use this file name and the key below, or a read will
 * not see the write.
 */
private const val SOURCE_SCREEN_PREFS = "SOURCE_SCREEN_PREFS"
private const val SOURCE_SCREEN_PREFS_KEY = "SOURCE_SCREEN"

/**
 * Picks the screen name resource from the fragment's runtime class, and returns null for any
 * fragment not listed. It uses Fragment.getString, so the fragment must be attached to a context
 * when this is called.
 */
fun Fragment.getAnalyticScreenName(): String? {
    return when (this) {
        is HomeFragment -> getString(R.string.analytic_home_screen)
        is MovieIndexFragment -> getString(R.string.analytic_movies_screen)
        is ShowIndexFragment -> getString(R.string.analytic_shows_screen)
        is SearchFragment -> getString(R.string.analytic_search_screen)
        is DocumentaryIndexFragment -> getString(R.string.analytic_documentary_screen)
        is TopicDetailsFragment -> getString(R.string.analytic_topic_detail)
        is MovieDetailFragment -> getString(R.string.analytic_movie_detail)
        is EpisodeDetailFragment -> getString(R.string.analytic_episode_detail)
        is SpecialDetailFragment -> getString(R.string.analytic_special_detail)
        is SeriesDetailFragment -> getString(R.string.analytic_series_detail)
        is LiveTvFragment -> getString(R.string.analytic_live_tv_screen)
        is SettingsFragment -> getString(R.string.analytic_settings_screen)
        else -> null
    }
}

/**
 * Checks the same fragment classes as getAnalyticScreenName but returns the screen type resources.
 * Keep the two lists in step when a screen is added.
 */
fun Fragment.getAnalyticScreenType(): String? {
    return when (this) {
        is HomeFragment -> getString(R.string.analytic_home_screen_type)
        is MovieIndexFragment -> getString(R.string.analytic_movies_screen_type)
        is ShowIndexFragment -> getString(R.string.analytic_shows_screen_type)
        is SearchFragment -> getString(R.string.analytic_search_screen_type)
        is DocumentaryIndexFragment -> getString(R.string.analytic_documentary_screen_type)
        is TopicDetailsFragment -> getString(R.string.analytic_topic_detail_type)
        is MovieDetailFragment -> getString(R.string.analytic_movie_detail_type)
        is EpisodeDetailFragment -> getString(R.string.analytic_episode_detail_type)
        is SpecialDetailFragment -> getString(R.string.analytic_special_detail_type)
        is SeriesDetailFragment -> getString(R.string.analytic_series_detail_type)
        is LiveTvFragment -> getString(R.string.analytic_live_tv_screen_type)
        is SettingsFragment -> getString(R.string.analytic_settings_screen_type)
        else -> null
    }
}

/**
 * Each call overwrites the single stored title, so only the most recent source screen is kept.
 */
fun saveSourceScreen(context: Context, sourceScreenTitle: String) {
    val sharedPrefs = context.getSharedPreferences(SOURCE_SCREEN_PREFS, Context.MODE_PRIVATE)
    // Inside the apply scope the Editor is the receiver, so the inner apply() is Editor.apply().
    // It updates the in-memory preferences at once and writes to disk asynchronously. Without it
    // the string would never be stored.
    sharedPrefs.edit().apply {
        this.putString(SOURCE_SCREEN_PREFS_KEY, sourceScreenTitle)
        apply()
    }
}

/**
 * Returns the saved title, or this fragment's own screen name when no title was saved. The
 * fallback is computed on every call, even when a stored value exists. If neither is available,
 * toString() on the null result gives the text "null", not an empty string.
 */
fun Fragment.getSourceScreen(context: Context): String {
    val sharedPrefs = context.getSharedPreferences(SOURCE_SCREEN_PREFS, Context.MODE_PRIVATE)
    return sharedPrefs?.getString(SOURCE_SCREEN_PREFS_KEY, getAnalyticScreenName()).toString()
}

/**
 * Builds a TileSelect event. The tile type is "FEATURE" for feature tiles, "SERIES" for SHOW
 * content, and otherwise tileType, which defaults to contentType's string. The feature type is
 * sent only for feature tiles, with the SHOW string rewritten to "SERIES", and is null for other
 * tiles. The title fills two consecutive arguments, and the season number is sent only for
 * episodes, with an empty string for other content. Example: isFeature false, contentType SHOW and
 * tileType "MOVIE" give tile type "SERIES".
 */
fun MetaInfo.toTileSelectedEvent(
    sourceScreen: String?,
    screenIndex: Int,
    listIndex: Int?,
    isFeature: Boolean = false,
    tileType: String = contentType.toString(),
    featureType: String? = null,
    link: String? = null,
    featureTileClickAction: String? = null,
    isDynamic: Boolean = false,
    sourceScreenType: String?,
    sourceType: String?,
    subNav: String? = null,
): Event =
 Event.TileSelect(
    if (isFeature) "FEATURE" else if (contentType == ContentType.SHOW) ContentType.SERIES.name else tileType,
    if(isFeature) if(featureType == ContentType.SHOW.toString()) ContentType.SERIES.name else featureType else null,
    title,
    title,
    if (contentType == ContentType.EPISODE) seasonNumber else "",
    link,
    playListName,
    this.isBehindWall,
    sourceScreen,
    screenIndex,
    listIndex,
    featureTileClickAction,
    isDynamic,
    sourceScreenType,
    sourceType,
    subNav
)

/**
 * SHOWS and SERIES share the shows screen name, and MOVIES and ALL_MOVIES share the movies name. A
 * null receiver or any unlisted tab falls to the else branch and reports the home screen name.
 */
fun TabItem?.toAnalyticsScreenName(context: Context): String {
    return when (this) {
        TabItem.HOME -> context.getString(R.string.analytic_home_screen)
        TabItem.SHOWS, TabItem.SERIES -> context.getString(R.string.analytic_shows_screen)
        TabItem.MOVIES , TabItem.ALL_MOVIES -> context.getString(R.string.analytic_movies_screen)
        TabItem.LIVE_TV -> context.getString(R.string.analytic_live_tv_screen)
        TabItem.SEARCH -> context.getString(R.string.analytic_search_screen)
        TabItem.SETTINGS -> context.getString(R.string.analytic_settings_screen)
        TabItem.DOCUMENTARIES -> context.getString(R.string.analytic_documentary_screen)

        else -> context.getString(R.string.analytic_home_screen)
    }
}

/**
 * Invokes callback only for HomeFragment and DocumentaryIndexFragment. For any other fragment no
 * event is produced and the callback is never called.
 */
fun Fragment.createNavigationEvent(
    playListName: String?,
    metaInfo: MetaInfo,
    analyticInfo: AnalyticInfo,
    callback: (Event) -> Unit
) {
    // On the home screen an explicit playListName takes precedence over metaInfo's. The content
    // type is converted through toSvodAnalyticType before it is sent.
    if (this is HomeFragment) {
        // Indices are reported 1-based, with -1 when missing. For example, itemIndex 0 and
        // parentIndex 2 give rowPosition 1 and columnPosition 3.
        callback(
            Event.HomeNavigationSelect(
                rowPosition = analyticInfo.itemIndex?.plus(1) ?: -1,
                columnPosition = analyticInfo.parentIndex?.plus(1) ?: -1,
                playlistName = playListName ?: metaInfo.playListName,
                itemName = metaInfo.title,
                contentType = metaInfo.contentType.toSvodAnalyticType(),
                tileValue = analyticInfo.tileValue
            )
        )
    } else if (this is DocumentaryIndexFragment) {
        // The documentaries event carries only the tile title. The indices, playlist and tile
        // value are not used here.
        callback(Event.DocumentariesNavigationSelect(metaInfo.title))
    }
}

/**
 * Only a MovieIndexViewModel yields a genre event. Other index view models return null, and the
 * caller has to skip sending.
 */
fun IndexViewModel.createIndexGenreSelectEvent(genre: String): Event? {
    if(this is MovieIndexViewModel){
        return Event.MoviesGenreSelect(genre)
    }
    return null
}
/**
 * Picks the screen-load event from the view model's class. Only the topic details case uses title
 * and filters, and the other events take no arguments.
 */
fun IndexViewModel.createIndexScreenLoadEvent(title: String, filters: List<String>): Event? {
    return when (this) {
        is TopicDetailsViewModel -> Event.DocumentariesDetailScreenLoad(title, filters)
        is HomeViewModel -> Event.HomeScreenLoad()
        is DocumentaryIndexViewModel -> Event.DocumentariesScreenLoad()
        is ShowIndexViewModel -> Event.SeriesScreenLoad()
        is MovieIndexViewModel -> Event.MoviesScreenLoad()
        else -> null // No action for other view models
    }
}

/**
 * Flattens a possibly null VideoDetails into AnalyticsMetadata. With a null receiver the fields
 * become null, false or zero duration, and programTitle becomes empty. episodeNumber and
 * seasonNumber go through toString(), so a missing number becomes the text "null". programName
 * prefers a non-blank showName over the title: showName " " with title "Pilot" gives "Pilot".
 * Duration is converted from seconds to milliseconds, with a missing duration counted as zero.
 */
fun VideoDetails?.toAnalyticsMetadata(streamId: String? = null): AnalyticsMetadata {
    // The stream type is computed first so that isLive can drive videoContentType. A live stream
    // is always reported as LIVE, whatever its video type.
    val streamType = this?.videoContentType?.toAnalyticsType()
    val isLive = streamType == AnalyticStreamType.LIVE
    return AnalyticsMetadata(
        videoId = this?.id,
        programName = this?.showName?.takeIf { it.isNotBlank() } ?: this?.title,
        episodeName = this?.episodeName,
        publisherBrandName = this?.network,
        programTitle = this?.title.orEmpty(),
        duration = (this?.duration ?: Second.zero).toMillis(),
        contentGenre = this?.genres,
        completeEpisodeFlag = this?.isLongForm ?: false,
        digitalAirDate = this?.airDate,
        episodeNumber = this?.episodeNumber.toString(),
        seasonNumber = this?.seasonNumber.toString(),
        totalChapters = this?.chapters?.size,
        isBehindWall = this?.isBehindWall ?: false,
        streamType = this?.videoContentType?.toAnalyticsType(),
        daysSincePremiere = this?.daysSincePremiere,
        daysSinceAvailable = this?.daysSinceAvailable,
        videoPplId = this?.pplId,
        videoContentType = if(isLive) AnalyticVideoContentType.LIVE else this?.type?.toAnalyticsVideoContentType(),
        genres = this?.genresList,
        mediaTitle = this?.analyticsMediaTitle,
        videoCategory = this?.analyticsVideoCategory,
        isFastFollow = this?.isFastFollow,
        supplierName = this?.supplierName,
        playListName = this?.playListName,
        isPlayListIsMyList= this?.isPlayListMyList ?: false,
        videoUrl = this?.publicUrl,
        programId = this?.programId,
        isLive = isLive,
        streamId = streamId
    )
}

/**
 * Maps each platform constant to its same-named analytics platform.
 */
fun Platform.toAnalyticsPlatform(): PlatformType {
    return when (this) {
        Platform.ANDROID_TV -> PlatformType.ANDROID_TV
        Platform.ANDROID -> PlatformType.ANDROID
        Platform.FIRE_TV -> PlatformType.FIRE_TV
    }
}

/**
 * Maps each brand one-to-one. Only the spelling changes, as CRIMECENTRAL becomes CRIME_CENTRAL and
 * HISTORYVAULT becomes HISTORY_VAULT.
 */
fun Brand.toAnalyticsBrand(): BrandType {
    return when (this) {
        Brand.AETV -> BrandType.AETV
        Brand.FYI -> BrandType.FYI
        Brand.HISTORY -> BrandType.HISTORY
        Brand.LIFETIME -> BrandType.LIFETIME
        Brand.CRIMECENTRAL -> BrandType.CRIME_CENTRAL
        Brand.LMC -> BrandType.LMC
        Brand.HISTORYVAULT -> BrandType.HISTORY_VAULT
    }
}

/**
 * Used only by toAnalyticsMetadata, which calls it both for the stream type and for the live
 * check.
 */
private fun VideoContentType.toAnalyticsType(): AnalyticStreamType {
    return when(this) {
        VideoContentType.VOD -> AnalyticStreamType.VOD
        VideoContentType.LIVE -> AnalyticStreamType.LIVE
    }
}

/**
 * Maps video types to same-named analytics types, except UNDEFINED, which is reported as NONE.
 */
private fun graphql.core.model.VideoType.toAnalyticsVideoContentType(): AnalyticVideoContentType {
    return when(this) {
        graphql.core.model.VideoType.CLIP -> AnalyticVideoContentType.CLIP
        graphql.core.model.VideoType.EPISODE -> AnalyticVideoContentType.EPISODE
        graphql.core.model.VideoType.MOVIE -> AnalyticVideoContentType.MOVIE
        graphql.core.model.VideoType.PREVIEW -> AnalyticVideoContentType.PREVIEW
        graphql.core.model.VideoType.SCENE_LIFT -> AnalyticVideoContentType.SCENE_LIFT
        graphql.core.model.VideoType.SPECIAL -> AnalyticVideoContentType.SPECIAL
        graphql.core.model.VideoType.UNDEFINED -> AnalyticVideoContentType.NONE
    }
}

/**
 * Maps each setting item to its analytics constant one-to-one. Because the when has no else, a new
 * SettingItem needs a branch here before the code compiles.
 */
fun SettingItem.toAnalyticSettingItem(): AnalyticSettingItem = when (this) {
    SettingItem.Accessibility -> AnalyticSettingItem.ACCESSIBILITY
    SettingItem.AdChoices -> AnalyticSettingItem.AD_CHOICES
    SettingItem.DevOptions -> AnalyticSettingItem.DEV_OPTIONS
    SettingItem.Legal -> AnalyticSettingItem.LEGAL
    SettingItem.PrivacyChoices -> AnalyticSettingItem.PRIVACY_CHOICES
    SettingItem.Nielsen -> AnalyticSettingItem.NIELSEN
    SettingItem.PrivacyNotice -> AnalyticSettingItem.PRIVACY_NOTICE
    SettingItem.Profile -> AnalyticSettingItem.PROFILE
    SettingItem.Support -> AnalyticSettingItem.SUPPORT
    SettingItem.TermsOfUse -> AnalyticSettingItem.TERMS_OF_USE
    SettingItem.TvProvider -> AnalyticSettingItem.TV_PROVIDER
    SettingItem.VoiceControl -> AnalyticSettingItem.VOICE_CONTROL
    SettingItem.Troubleshooting -> AnalyticSettingItem.TROUBLESHOOTING
}

/**
 * The flags are checked before the fragment class, and the carousel flag before the feature flag.
 * isFeature true with isFeatureCarousel true gives "Feature Carousel", and isFeature true on a
 * SearchFragment gives "Priority Feature". Unlisted fragments without either flag return null.
 */
fun getAnalyticsSourceType(fragment: Fragment, isFeature: Boolean = false, isFeatureCarousel: Boolean = false): String? {
    return when {
        isFeatureCarousel -> "Feature Carousel"
        isFeature -> "Priority Feature"
        // Home and all detail screens show their tiles in rows, so they report "List".
        fragment is HomeFragment ||
        fragment is SeriesDetailFragment ||
        fragment is SpecialDetailFragment ||
        fragment is EpisodeDetailFragment ||
        fragment is MovieDetailFragment -> "List"

        fragment is SearchFragment -> "Search Results"

        // Index and topic detail screens report "Grid".
        fragment is MovieIndexFragment ||
        fragment is ShowIndexFragment ||
        fragment is DocumentaryIndexFragment ||
        fragment is TopicDetailsFragment -> "Grid"

        else -> null
    }
}

/*
 * Turns GraphQL video, episode, image and enum models into progress percentages, display strings,
 * JSON and domain values for the app. The progress helpers share one rule: the position is capped
 * at the runtime, and the end-credits start marks where a video counts as finished. That start is
 * the explicit value, or the duration minus 30 seconds and never below zero. getCurrentProgress
 * computes a percentage only when isApplyToContinueWatching places the position between the
 * 10-second start threshold and the runtime. The duration formatters take whole seconds, and
 * getInfoString and getInfoContentDescriptionString join their output with the air year, rating
 * and caption state.
 */
package com.prinoza.android.tveapps.core.domain.mapper

import com.prinoza.android.tveapps.core.domain.model.Order
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.utils.extentions.let2
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.compareTo
import com.prinoza.android.tveapps.utils.model.getSecond

import graphql.core.model.Episode
import graphql.core.model.FeatureType
import graphql.core.model.Images
import graphql.core.model.Video
import graphql.core.model.VideoType

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.comparisons.maxOf as max

import org.json.JSONObject

const val ONE_MIN_IN_MILLIS = 60000L

val DEFAULT_END_CREDITS_DURATION = 30.getSecond()
val DEFAULT_START_CREDITS_DURATION = 10.getSecond()
/**
 * Durations shorter than this (300 seconds) show their seconds in getInfoString; for example, 125
 * gives "2m 5s" instead of "2m".
 */
val MIN_DURATION_WITH_SECONDS = TimeUnit.MINUTES.toSeconds(5)

// Watched past the start credits and not past the end (end credits start or runtime)
fun Video?.isApplyToContinueWatching(includeCredits: Boolean = true): Boolean {
    // If position or runtime is missing, the elvis at the end makes the result false.
    val currentPos = this?.progress?.position?.getSecond()
    val runtime = this?.progress?.runtime?.getSecond()
    return let2(currentPos, runtime) { position, runtimeDur ->
        var watched = position
        if (watched > runtimeDur) {
            watched = runtimeDur
        }

        // With includeCredits false, the upper bound is the runtime, so a video inside its end
        // credits still qualifies. For example, with runtime 1200, credits at 1170 and position
        // 1180, the result is true with false and false by default.
        val endCredit = if (includeCredits) this?.getEndCreditsStartTime() ?: runtimeDur else runtimeDur

        // A position under 10 seconds never qualifies, so a video that was only just opened is
        // left out.
        watched >= DEFAULT_START_CREDITS_DURATION && watched <= endCredit
    } ?: false
}

/**
 * @return video progress, for example 45
 */
fun Video?.calculateProgress(): Int {
    if (this == null) return 0

    val runtime = this.progress?.runtime?.toInt() ?: 0
    var position = this.progress?.position ?: 0f
    if (position > runtime) {
        position = runtime.toFloat()
    }
    // Any position past the end-credits start reports the video as fully watched.
    if (getEndCreditsStartTime() < position) {
        return 100
    }

    // For example, position 600 of runtime 1200 gives 50, and the fraction is truncated rather
    // than rounded.
    val progress = if (runtime == 0 || position == 0f) 0 else ((position / runtime) * 100).toInt()

    // A video watched past 10 seconds never shows 0%. For example, 12 seconds of 3600 gives 0.33,
    // which is raised to 1.
    return if (progress == 0 && position >= DEFAULT_START_CREDITS_DURATION) {
        1
    } else {
        progress
    }
}

/**
 * If endCreditsStartTime is null, it is calculated as duration - DEFAULT_END_CREDITS_DURATION.
 * If that is negative, zero is used.
 */
fun Video.getEndCreditsStartTime(): Second {
    // For example, a duration of 1800 gives 1770, while a duration of 20 gives -10, which is
    // clamped to zero.
    return endCreditsStartTime?.getSecond() ?: max(duration.getSecond() - DEFAULT_END_CREDITS_DURATION, Second.zero)
}

/**
 * @return video progress, for example 45
 */
fun Video?.getCurrentProgress(): Int {
    // Returns 0 unless the position lies in the continue-watching window, with end credits counted
    // as inside that window.
    return this?.takeIf { it.isApplyToContinueWatching(false) }?.calculateProgress() ?: 0
}

// Primary image first, then the one without title, then the video frame, otherwise empty string
fun Images?.getPreviewImageUrl(): String {
    return this?.sizes?.primary16x9
            ?: this?.sizes?.noTitle16x9
            ?: this?.sizes?.video16x9
            ?: ""
}

/**
 * The fraction is truncated to whole seconds, and null gives an empty string.
 */
fun Float?.toDurationString(inclusiveSeconds: Boolean = false): String {
    return this?.toInt().toDurationString(inclusiveSeconds)
}

fun Long?.toDurationString(inclusiveSeconds: Boolean = false): String {
    return this?.toInt().toDurationString(inclusiveSeconds)
}

fun Long?.toDurationFullString(inclusiveSeconds: Boolean = false): String {
    return this?.toInt().toDurationFullString(inclusiveSeconds)
}

/**
 * For example, 3725 gives "1h 2m", or "1h 2m 5s" with seconds. A value of 45 without seconds, or
 * of 0, gives an empty string.
 */
fun Int?.toDurationString(inclusiveSeconds: Boolean = false): String {
    if (this == null) return ""

    val hours = this / 3600
    val minutes = this % 3600 / 60
    val seconds = this % 60

    var result = ""
    if (hours > 0) {
        result += "${hours}h"
    }
    if (minutes > 0) {
        if (result.isNotEmpty()) result += " "
        result += "${minutes}m"
    }

    if (inclusiveSeconds && seconds > 0) {
        if (result.isNotEmpty()) result += " "
        result += "${seconds}s"
    }
    return result
}

/**
 * No space is placed between a number and its unit, and a unit takes a plural s above 1. For
 * example, 3660 gives "1hour 1minute" and 7320 gives "2hours 2minutes".
 */
fun Int?.toDurationFullString(inclusiveSeconds: Boolean = false): String {
    if (this == null) return ""

    val hours = this / 3600
    val minutes = this % 3600 / 60
    val seconds = this % 60

    var result = ""
    if (hours > 0) {
        result += "${hours}hour"
        if (hours > 1) {
            result += "s"
        }
    }
    if (minutes > 0) {
        if (result.isNotEmpty()) result += " "
        result += "${minutes}minute"
        if (minutes > 1) {
            result += "s"
        }
    }

    if (inclusiveSeconds && seconds > 0) {
        if (result.isNotEmpty()) result += " "
        result += "${seconds}second"
        if (seconds > 1) {
            result += "s"
        }
    }
    return result
}

fun Images?.getBoxArtImageUrl(): String = this?.sizes?.boxart1188x904.orEmpty()

/**
 * Entries are trimmed, blank ones are dropped, then at most take entries are kept and joined with
 * ", ".
 */
fun Video.getGenresString(take: Int = Int.MAX_VALUE): String {
    val genres = genres ?: return ""
    return genres.map { it.trim() }
            .filter { it.isNotEmpty() }
            .take(take)
            .joinToString(", ")
}

/**
 * Null entries are dropped before trimming, so only real genres count toward take.
 */
fun List<String?>.toGenresString(take: Int = Int.MAX_VALUE): String {
    return mapNotNull { it?.trim() }
            .filter { it.isNotEmpty() }
            .take(take)
            .joinToString(", ")
}

fun Video.getInfoString(ccText: String, ignoreBroken: Boolean = true): String {
    val duration = duration?.let { it.toDurationString(it < MIN_DURATION_WITH_SECONDS) }

    // The year is read in the device's default time zone from the millisecond timestamp.
    val airYear = originalAirDate?.let {
        Calendar.getInstance().run {
            timeInMillis = it
            get(Calendar.YEAR).toString()
        }
    }
    val rating = rating?.toUpperCase(Locale.getDefault())
    // The caption label is included only for closed-captioned videos.
    val closeCaption = ccText.takeIf { isClosedCaption }

    // In strict mode, a missing duration, year or rating blanks the whole line, but a missing
    // caption label does not.
    if (!ignoreBroken) {
        if (duration.isNullOrEmpty()) {
            return ""
        }
        if (airYear.isNullOrEmpty()) {
            return ""
        }
        if (rating.isNullOrEmpty()) {
            return ""
        }
    }

    // For example, this gives "1h 30m | 2019 | TV-14" followed by the caption text when present.
    return listOf(duration, airYear, rating, closeCaption)
            .filter { !it.isNullOrBlank() }
            .joinToString(separator = " | ") { it.orEmpty() }
}

fun Video.getInfoContentDescriptionString(inclusiveSeconds: Boolean = false): String {
    // This yields phrases such as "Running time 1hour 30minutes, 2019, Rating TV-14, With close
    // caption". The caption phrase is always present.
    val duration = duration?.toDurationFullString(inclusiveSeconds)?.let { "Running time $it" }

    val airYear = originalAirDate?.let {
        Calendar.getInstance().run {
            timeInMillis = it
            get(Calendar.YEAR).toString()
        }
    }

    val rating = rating?.toUpperCase(Locale.getDefault())?.let { "Rating $it" }

    val ccState =  if (isClosedCaption) "With close caption" else "Without close caption"

    return listOf(duration, airYear, rating, ccState)
        .filter { !it.isNullOrBlank() }
        .joinToString(separator = ", ") { it.orEmpty() }
}

/**
 * @return whole days left until expiration, 0 if there is no expiration date
 */
fun Video.getExpireDays(): Int {
    val expirationMillis = expirationDate ?: return 0
    // After expiry, the difference is negative, so the day count is negative too.
    val differenceMillis = expirationMillis - Date().time
    // toDays truncates, so 36 hours left gives 1 and 30 minutes left gives 0.
    val diff = TimeUnit.MILLISECONDS.toDays(differenceMillis).toInt()

    // Less than a day but at least a minute left counts as one day
    return if (diff == 0 && differenceMillis >= ONE_MIN_IN_MILLIS) {
        1
    } else {
        diff
    }
}

/**
 * Any other video type has no content type and maps to null.
 */
fun VideoType.toContentType(): ContentType? {
    return when (this) {
        VideoType.CLIP -> ContentType.CLIP
        VideoType.EPISODE -> ContentType.EPISODE
        VideoType.MOVIE -> ContentType.MOVIE
        VideoType.PREVIEW -> ContentType.PREVIEW
        VideoType.SPECIAL -> ContentType.SPECIAL
        VideoType.SCENE_LIFT -> ContentType.SCENE_LIFT
        else -> null
    }
}

/**
 * Links, messaging entries and undefined features are not content, so they map to null.
 */
fun FeatureType.toContentType(): ContentType? {
    return when (this) {
        FeatureType.SHOW -> ContentType.SHOW
        FeatureType.EPISODE -> ContentType.EPISODE
        FeatureType.PLAYLIST -> ContentType.PLAYLIST
        FeatureType.MOVIE -> ContentType.MOVIE
        FeatureType.VIDEO -> ContentType.VIDEO
        FeatureType.SPECIAL -> ContentType.SPECIAL

        FeatureType.LINK -> null
        FeatureType.MVPD_MESSAGING -> null

        FeatureType.UNDEFINED -> null
    }
}

fun graphql.core.model.Order?.toDomain(): Order {
    return when (this) {
        // A missing order defaults to ascending.
        null -> Order.ASC
        graphql.core.model.Order.ASCENDING -> Order.ASC
        graphql.core.model.Order.DESCENDING -> Order.DESC
    }
}

fun Episode.getSeasonAndEpisode(): String {
    // A non-blank server-provided label is preferred. Otherwise, the label is built from the
    // season and episode numbers, as in "S2 E5".
    return displayMetadata?.seasonEpisode?.takeIf { !it.isNullOrBlank() }
            ?: formatSeasonAndEpisode(tvSeasonNumber, tvSeasonEpisodeNumber)
}

fun Video.getSeasonAndEpisode(): String {
    // Only episodes and clips get a season label; all other types get an empty string.
    return when (videoType_2) {
        VideoType.EPISODE,
        VideoType.CLIP -> {
            formatSeasonAndEpisode(tvSeasonNumber?.toString(), tvSeasonEpisodeNumber?.toString())
        }
    else -> ""
    }
}

private fun formatSeasonAndEpisode(season: String?, episode: String?): String {
    // Both numbers are required, and if either is missing the result is an empty string.
    return let2(season, episode) { seasonVal, episodeVal -> "S$seasonVal E$episodeVal" }
            ?: ""
}

/**
 * {
 * "content.assetId": "string",
 * "content.url": "string",
 * "content.type": "movie",
 * "list.index": 0
 * }
 */
fun qaJson(assetId: String? = null, previewUrl: String? = null, contentType: String? = null, index: Int? = null) = json {
    // Each key is written only when its value is non-null, and a negative index is omitted.
    assetId?.let { source -> put("content.assetId", source) }
    previewUrl?.let { source -> put("content.url", source) }
    contentType?.let { source -> put("content.type", source) }
    index?.takeIf { source -> source >= 0 }?.let { source -> put("list.index", source) }
}

fun json(builder: JSONObject.() -> Unit): String {
    // The builder fills a new JSONObject, which is then serialized to a string.
    return JSONObject().apply(builder).toString()
}

fun List<WatchItem>.withPlaylistName(title: String): List<WatchItem> {
    // A new list is returned in which each item's metaInfo carries the given playlist name.
    return map {
        it.copy(metaInfo = it.metaInfo.copy(playListName = title))
    }
}

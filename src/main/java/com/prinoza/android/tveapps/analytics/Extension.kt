/*
 * Extension functions that turn playback metadata into EventProperty lists, map platform and brand
 * enums to report strings, dump events as JSON and convert HTML text. The converted lists can be
 * searched by type with property(). orNone and ifNone share the "none" sentinel: orNone writes it
 * for blank input, and ifNone swaps it for a default. fromHtml reads the provider on every call,
 * going to Koin while _htmlProvider is null.
 */
package com.prinoza.android.tveapps.analytics

import com.prinoza.android.tveapps.analytics.data.AnalyticsMetadata
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.SvodAnalyticsMetadata
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * Null, empty and whitespace-only input all become the sentinel; for example "  " gives "none",
 * while "Show" is returned unchanged.
 */
fun String?.orNone(): String = if (this.isNullOrBlank()) none else this

fun AnalyticsMetadata.toEventProperties(): List<EventProperty<Any>> {
    // listOfNotNull only drops the ?.let entries, so VideoType, AdPosition, Bitrate, the chapter
    // properties, PlaylistTitle and VideoProgressPosition are left out when their source is null.
    // Every other property is always present, with adBreakStartTime, isFastFollow, voiceCommand
    // and isLive given fallback values in place.
    return listOfNotNull(
        EventProperty.VideoId(videoId),
        EventProperty.ShowName(programName),
        EventProperty.MediaTitle(mediaTitle),
        EventProperty.VideoCategory(videoCategory),
        EventProperty.EpisodeName(episodeName),
        EventProperty.VideoPublisherBrand(publisherBrandName),
        EventProperty.VideoTitle(programTitle),
        EventProperty.VideoDuration(duration = duration),
        EventProperty.VideoGenre(contentGenre),
        EventProperty.IsLongForm(completeEpisodeFlag),
        EventProperty.DigitalAirDate(digitalAirDate),
        EventProperty.IsPreRoll(isPreRoll),
        EventProperty.EpisodeNumber(episodeNumber),
        EventProperty.SeasonNumber(seasonNumber),
        EventProperty.TotalChapters(totalChapters),
        EventProperty.IsBehindWall(isBehindWall),
        streamType?.let { EventProperty.VideoType(it) },
        EventProperty.AdId(adId),
        EventProperty.AdCreativeId(adCreativeId),
        EventProperty.AdBreakId(adBreakId),
        EventProperty.AdBreakName(adBreakName),
        EventProperty.AdBreakStartTime(adBreakStartTime ?: Millisecond.zero),
        EventProperty.AdPodPosition(adPodPosition),
        EventProperty.AdName(adName),
        adPosition?.let { EventProperty.AdPosition(it) },
        EventProperty.AdLength(adLength),
        EventProperty.DaysSincePremiere(daysSincePremiere),
        EventProperty.DaysSinceAvailable(daysSinceAvailable),
        EventProperty.VideoResume(isVideoResume),
        EventProperty.ContinuousPlay(continuousPlaySource),
        EventProperty.IsWatchAgain(isWatchAgain),
        EventProperty.ViewedFrom(viewedFrom),
        EventProperty.VideoPplId(videoPplId),
        EventProperty.VideoContentType(type = videoContentType),
        EventProperty.Genres(genres),
        EventProperty.IsFastFollow(isFastFollow ?: false),
        EventProperty.VoiceCommand(voiceCommand ?: ""),
        EventProperty.SupplierName(supplierName),
        bitrate?.let { EventProperty.Bitrate(it) },
        chapterName?.let { EventProperty.ChapterName(it) },
        chapterPosition?.let { EventProperty.ChapterNumber(it) },
        chapterStartTime?.let { EventProperty.ChapterStartTime(it) },
        playListName?.let { EventProperty.PlaylistTitle(it) },
        EventProperty.IsPlaylistIsMyList(isPlayListIsMyList),
        EventProperty.VideoUrl(videoUrl),
        EventProperty.ProgramId(programId),
        EventProperty.IsLiveStream(isLive ?: false),
        progressPosition?.let { EventProperty.VideoProgressPosition(it) },
        EventProperty.StreamId(streamId)
    )
}

fun SvodAnalyticsMetadata.toEventProperties(): List<EventProperty<Any>> {
    // Always yields these fifteen properties in this order, because nothing here is filtered for
    // null.
    return listOf(
        EventProperty.VideoId(videoId = this.id),
        EventProperty.VideoContentType(this.videoType),
        EventProperty.SeasonNumber(this.seasonNumber),
        EventProperty.EpisodeNumber(this.episodeNumber),
        EventProperty.IsLongForm(this.isLongForm),
        EventProperty.SeriesTitle(this.seriesTitle),
        EventProperty.VideoGenre(this.genre),
        EventProperty.ViewedFrom(this.viewedFrom),
        EventProperty.ViewType(this.viewType),
        EventProperty.RunTime(this.runtime),
        EventProperty.StartingPercentage(this.startingPercentage),
        EventProperty.Finished(this.finished),
        EventProperty.PercentComplete(this.percentComplete),
        EventProperty.Duration(this.duration),
        EventProperty.VideoTitle(this.videoTitle)
    )
}

/**
 * For example (FIRE_TV, LMC) gives "FireTV:LMC". A brand without a mapping leaves an empty part
 * after the colon, as in "Android:".
 */
fun Pair<PlatformType, BrandType>.analyticsString() = "${first.reportValue()}:${second.reportValue()}"

fun PlatformType.reportValue(): String {
    // This when has no else branch, so a new platform value must get a mapping here before the
    // code compiles.
    return when (this) {
        PlatformType.FIRE_TV -> "FireTV"
        PlatformType.ANDROID_TV -> "AndroidTV"
        PlatformType.ANDROID -> "Android"
    }
}

fun BrandType.reportValue(): String {
    // Any brand not listed reports an empty string.
    return when (this) {
        BrandType.LMC -> "LMC"
        BrandType.CRIME_CENTRAL -> "AECC"
        BrandType.HISTORY_VAULT -> "HistoryVault"
        else -> ""
    }
}

fun BrandType.prefixReportValue(): String {
    // Differs from reportValue for LMC ("LMP") and HISTORY_VAULT ("HVLT"); CRIME_CENTRAL gives
    // "AECC" in both.
    return when (this) {
        BrandType.LMC -> "LMP"
        BrandType.CRIME_CENTRAL -> "AECC"
        BrandType.HISTORY_VAULT -> "HVLT"
        else -> ""
    }
}

fun String.ifNone(defaultValue: () -> String): String {
    return run {
        // Because the match ignores case, "NONE" and "None" also select the default, and the
        // lambda runs only in that case.
        if (this.equals(none, ignoreCase = true)) {
            defaultValue()
        } else {
            this
        }
    }
}

inline fun <reified T : EventProperty<*>> List<EventProperty<*>>.property(): T? {
    // Returns the first property whose runtime type is T, or null. The function must be inline so
    // that T stays reified and the is-check can run.
    return find { it is T } as? T
}

/**
 * Shares the class name, so a call to JSONObject with a trailing lambda resolves here and builds
 * the object in place.
 */
fun JSONObject(block: JSONObject.() -> Unit): JSONObject {
    return JSONObject().apply(block)
}

/**
 * With withParams set to false, the "properties" key is left out entirely, not written as an empty
 * array.
 */
fun Event.toJsonObject(withParams: Boolean = true) =
    JSONObject {
        // Inside the builder lambda, this is the JSONObject being built, so the event must be
        // named through the labelled receiver.
        put("eventClass", this@toJsonObject::class.java.simpleName)
        put("eventNameClass", this@toJsonObject.name::class.java.simpleName)
        put("eventNameValue", this@toJsonObject.eventName)

        if (withParams) {
            val properties = JSONArray()
            this@toJsonObject.eventProperties.forEach { property ->
                properties.put(JSONObject {
                    put("propertyClass", property::class.java.simpleName)
                    // Values are stored as toString output, so the JSON holds text and not typed
                    // values.
                    put("propertyValue", property.toString())
                })
            }
            put("properties", properties)
        }
    }

const val none = "none"

private var _htmlProvider: HtmlProvider? = null

// Falls back to the Koin root scope when no provider has been set
@OptIn(KoinInternalApi::class)
private val htmlProvider: HtmlProvider get() {
    // The provider found in Koin is not stored, so each access looks it up again, and
    // GlobalContext.get() needs a started Koin application.
    return _htmlProvider ?: GlobalContext.get().scopeRegistry.rootScope.get(HtmlProvider::class)
}

fun CharSequence.fromHtml(): String {
    // The CharSequence is turned into a String first, because the provider takes a String.
    return htmlProvider.fromHtml(toString())
}

/*
 * Turns player and ad events into Comscore streaming calls on a ComscoreClient. sendEvent
 * dispatches on the event type. A session start builds content labels and a media type from the
 * event's properties and remembers them. Play, pause and end events map to the client's fire
 * calls. An ad pod swaps in ad labels and an ad media type, then restores the remembered content
 * ones when the pod ends. User property updates are ignored.
 */
package com.prinoza.android.tveapps.analytics.comscore

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.data.AnalyticStreamType
import com.prinoza.android.tveapps.analytics.data.ComscoreParams
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.EventProperty.AdLength
import com.prinoza.android.tveapps.analytics.data.EventProperty.DigitalAirDate
import com.prinoza.android.tveapps.analytics.data.EventProperty.EpisodeName
import com.prinoza.android.tveapps.analytics.data.EventProperty.IsLongForm
import com.prinoza.android.tveapps.analytics.data.EventProperty.IsPreRoll
import com.prinoza.android.tveapps.analytics.data.EventProperty.ShowName
import com.prinoza.android.tveapps.analytics.data.EventProperty.VideoDuration
import com.prinoza.android.tveapps.analytics.data.EventProperty.VideoGenre
import com.prinoza.android.tveapps.analytics.data.EventProperty.VideoPplId
import com.prinoza.android.tveapps.analytics.data.EventProperty.VideoPublisherBrand
import com.prinoza.android.tveapps.analytics.data.EventProperty.VideoTitle
import com.prinoza.android.tveapps.analytics.data.EventProperty.VideoType
import com.prinoza.android.tveapps.analytics.data.UserProperty
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap
import org.koin.core.component.KoinComponent

/**
 * Media type codes passed to the client with each metadata update; getContentType picks the
 * content codes and getAdType picks the ad codes.
 */
private const val STREAM_TYPE_CONTENT_DVR = 100
private const val STREAM_TYPE_CONTENT_VOD_SHORT_FORM = 111
private const val STREAM_TYPE_CONTENT_VOD_LONG_FORM = 112
private const val STREAM_TYPE_LIVE = 113
private const val STREAM_TYPE_AD_ONDEMAND = 200
private const val STREAM_TYPE_AD_PREROLL = 211
private const val STREAM_TYPE_AD_MIDROLL = 212

internal class ComscoreAnalytic(
    private val params: ComscoreParams,
    private val client: ComscoreClient
) : Analytic<ComscoreParams>(params), KoinComponent {

    /**
     * Content labels from the latest session start, kept so they can be applied again after an ad
     * pod; empty until the first session start.
     */
    private var contentMetadata: Map<String, String?> = emptyMap()

    /**
     * Media type of the latest session's content; it stays long-form VOD until the first session
     * start.
     */
    private var contentType = STREAM_TYPE_CONTENT_VOD_LONG_FORM
    /**
     * Formats the digital air date as year-month-day in the device's default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun sendEvent(event: Event) {
        when (event) {
            is Event.VideoSessionStart -> {
                contentMetadata = event.eventProperties.toComscoreMetadata(false)
                contentType = event.getContentType()
                client.fireNewSession()
                client.updateMetadata(contentMetadata, event.getContentType())
                // Only live streams get a play right at session start; other content waits for
                // VideoStarted.
                if (event.getContentType() == STREAM_TYPE_LIVE) {
                    client.firePlay()
                }
            }
            is Event.VideoResumed,
            is Event.VideoStarted -> {
                client.firePlay()
            }
            is Event.VideoPaused -> {
                client.firePause()
            }
            is Event.VideoCompleted,
            is Event.PlayerExit -> {
                client.fireEnd()
            }
            is Event.AdPodStarted -> {
                // Ad labels and ad media type replace the content ones while the pod runs. Because
                // updateMetadata clears the client's play flag, the firePlay after it always
                // reaches the SDK.
                client.updateMetadata(event.eventProperties.toComscoreMetadata(true), event.getAdType())
                client.firePlay()
            }
            is Event.AdPodEnded -> {
                // Ends the ad segment, puts back the content labels and type saved at session
                // start, then resumes play on them; without the restore, content after a midroll
                // would be reported with the ad's labels.
                client.fireEnd()
                client.updateMetadata(contentMetadata, contentType)
                client.firePlay()
            }
            else -> {}
        }
    }

    override fun <T> updateProperty(property: UserProperty<out T>) {
        // do nothing
    }

    /**
     * Builds a sorted label map from the event properties. The fixed labels go in first, then
     * ns_st_cl from the first AdLength for ads or the first VideoDuration for content, or null if
     * there is none. Properties are applied in list order, so a repeated property overwrites the
     * earlier one.
     */
    private fun List<EventProperty<*>>.toComscoreMetadata(isAd: Boolean): Map<String, String?> {
        val metadata = TreeMap<String, String?>()

        metadata["c2"] = "3005002"
        metadata["c3"] = params.brand
        // ns_st_ti stays in the map as a key with a null value rather than being left out.
        metadata["ns_st_ti"] = null
        metadata["ns_st_ia"] = "0"

        metadata["ns_st_cl"] = if (isAd) {
            firstNotNullOfOrNull { it as? AdLength }?.value?.value?.toString()
        } else {
            firstNotNullOfOrNull { it as? VideoDuration }?.value?.value?.toString()
        }

        forEach {
            when (it) {
                is EpisodeName -> {
                    metadata["c6"] = it.value
                    metadata["ns_st_ep"] = it.value
                }
                is ShowName -> metadata["c4"] = it.value
                is VideoPplId -> metadata["ns_st_ci"] = it.value
                is VideoPublisherBrand -> metadata["ns_st_pu"] = it.value
                is VideoTitle -> metadata["ns_st_pr"] = it.value
                is VideoGenre -> {
                    // An empty genre leaves ns_st_ge out of the map.
                    if (it.value.isNotEmpty()) metadata["ns_st_ge"] = it.value
                }
                is IsLongForm -> metadata["ns_st_ce"] = if (it.value) "1" else "0"
                is DigitalAirDate -> metadata["ns_st_ddt"] = dateFormat.format(Date(it.value.toLong()))
                else -> {}
            }
        }

        return metadata
    }

    /**
     * A VideoType of LIVE gives the live code before anything else. Otherwise IsLongForm picks
     * long or short VOD, and with no IsLongForm property the DVR code is used.
     */
    private fun Event.getContentType(): Int {
        val streamType = eventProperties.firstOrNull { it is VideoType }?.value
        if (streamType == AnalyticStreamType.LIVE) {
            return STREAM_TYPE_LIVE
        }

        return when (eventProperties.firstOrNull { it is IsLongForm }?.value) {
            true -> STREAM_TYPE_CONTENT_VOD_LONG_FORM
            false -> STREAM_TYPE_CONTENT_VOD_SHORT_FORM
            else -> STREAM_TYPE_CONTENT_DVR
        }
    }

    /**
     * IsPreRoll true gives the preroll code, false gives the midroll code, and no IsPreRoll
     * property gives the on-demand ad code.
     */
    private fun Event.getAdType(): Int {
        return when (eventProperties.firstOrNull { it is IsPreRoll }?.value) {
            true -> STREAM_TYPE_AD_PREROLL
            false -> STREAM_TYPE_AD_MIDROLL
            else -> STREAM_TYPE_AD_ONDEMAND
        }
    }
}

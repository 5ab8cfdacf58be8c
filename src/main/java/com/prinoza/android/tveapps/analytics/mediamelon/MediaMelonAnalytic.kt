/*
 * Forwards player, ad and playback lifecycle events to the client and ignores user properties.
 * ExoPlayerInit stores the player behind a weak reference and initialises the client.
 * VideoSessionStart initialises the client again, builds content metadata from the event
 * properties and starts a session, passing it the stored player. ExoPlayerRelease clears the
 * player and ends the session. The player therefore reaches the session only if ExoPlayerInit came
 * before VideoSessionStart with no release in between; otherwise null is passed.
 */
package com.prinoza.android.tveapps.analytics.mediamelon

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.MediaMelonParams
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.google.android.exoplayer2.ExoPlayer
import com.mediamelon.qubit.ep.ContentMetadata
import java.lang.ref.WeakReference

class MediaMelonAnalytic(params: MediaMelonParams,
                         private val client: MediaMelonAnalyticClient) : Analytic<MediaMelonParams>(params) {
    /**
     * The reference is weak, so this field does not keep the player alive, and get() can return
     * null once the player is collected.
     */
    private var exoPlayer: WeakReference<ExoPlayer>? = null

    override fun sendEvent(event: Event) {
        when(event) {
            is Event.ExoPlayerInit -> {
                // Takes the first ExoPlayer property. If the event has none, the field becomes
                // null and any earlier player is dropped.
                exoPlayer = event.eventProperties.filterIsInstance<EventProperty.ExoPlayer>().firstOrNull()?.value?.let { WeakReference(it) }
                client.init()
            }
            is Event.ExoPlayerRelease -> {
                exoPlayer = null
                client.endVideoSession()
            }
            is Event.VideoSessionStart -> {
                client.init()
                startVideoSession(event.eventProperties)
            }
            is Event.StreamManagerReady -> {
                // Passes the first StreamManager property, or null when the event carries none.
                client.initStreamManager(event.eventProperties.filterIsInstance<EventProperty.StreamManager>().firstOrNull()?.value)
            }
            is Event.AdsLoaderReady -> {
                client.initAdsLoader(event.eventProperties.filterIsInstance<EventProperty.AdsLoader>().firstOrNull()?.value)
            }
            is Event.AdComplete -> {
                client.reportStartAfterAdBreakEnded()
            }
            else -> {}
        }
    }

    override fun <T> updateProperty(property: UserProperty<out T>) {
        //MM don't use User Properties
    }

    /**
     * For each value the first matching property is used. A missing URL, id, title or PPL id
     * becomes an empty string, the behind-wall flag and stream id stay null, and the live flag
     * defaults to false.
     */
    private fun startVideoSession(eventProperties: List<EventProperty<*>>) {
        val contentMetadata = createContentMetadata(eventProperties)
        val videoUrl = eventProperties.filterIsInstance<EventProperty.VideoUrl>().firstOrNull()?.value ?: ""
        val videoId = eventProperties.filterIsInstance<EventProperty.VideoId>().firstOrNull()?.value ?: ""
        val videoTitle = eventProperties.filterIsInstance<EventProperty.VideoTitle>().firstOrNull()?.value ?: ""
        val videoPplId = eventProperties.filterIsInstance<EventProperty.VideoPplId>().firstOrNull()?.value ?: ""
        val isBehindWall = eventProperties.filterIsInstance<EventProperty.IsBehindWall>().firstOrNull()?.value
        val streamId = eventProperties.filterIsInstance<EventProperty.StreamId>().firstOrNull()?.value
        val isLiveTv = eventProperties.filterIsInstance<EventProperty.IsLiveStream>().firstOrNull()?.value ?: false

        client.startVideoSession(exoPlayer?.get(), videoUrl, videoId, videoTitle,
            contentMetadata.jsonObject, videoPplId, isBehindWall, streamId, isLiveTv)
    }

    /**
     * Each matching property assigns a field, so when a property is repeated the last one wins.
     * startVideoSession takes the first one instead, so duplicate titles or ids can differ between
     * the metadata and the direct arguments.
     */
    private fun createContentMetadata(eventProperties: List<EventProperty<*>>): ContentMetadata {
        val content = ContentMetadata()

        eventProperties.forEach {
            when(it) {
                is EventProperty.ShowName -> { content.seriesTitle = it.value }
                is EventProperty.SeasonNumber -> {content.season = it.value }
                is EventProperty.EpisodeNumber -> { content.episodeNumber = it.value }
                is EventProperty.VideoTitle -> { content.assetName = it.value }
                is EventProperty.VideoContentType -> { content.contentType = it.value.value }
                is EventProperty.VideoId -> { content.videoId = it.value }
                is EventProperty.ProgramId -> { content.assetId = it.value }
                else -> {}
            }
        }

        return content
    }
}

/*
 * Sends playback state and metadata to a single Comscore StreamingAnalytics instance and starts
 * the Comscore SDK on construction. A lastEventPlay flag drops repeated play notifications: only
 * the first firePlay after a new session, pause, end or metadata update reaches the SDK.
 */
package com.prinoza.android.tveapps.analytics.comscore

import android.content.Context
import com.prinoza.android.tveapps.analytics.data.ComscoreParams
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics
import timber.log.Timber

internal class ComscoreClientImpl(context: Context, params: ComscoreParams) : ComscoreClient {

    private val streamingAnalytics = StreamingAnalytics()

    /**
     * True once a play has been sent and until any other call; for example, VideoStarted then
     * VideoResumed with no pause between them sends just one notifyPlay.
     */
    private var lastEventPlay = false

    /**
     * Adds the publisher ID and sets the brand as application name on the shared Analytics
     * configuration, then calls Analytics.start with the context.
     */
    init {
        val publisherConfiguration = PublisherConfiguration.Builder()
            .publisherId(params.publisherId)
            .build()

        Analytics.getConfiguration().addClient(publisherConfiguration)
        Analytics.getConfiguration().setApplicationName(params.brand)

        Analytics.setLogLevel(30004)

        Analytics.start(context)
    }

    override fun fireNewSession() {
        streamingAnalytics.createPlaybackSession()
        Timber.d("Start New Session")
        lastEventPlay = false
    }

    override fun firePlay() {
        if (!lastEventPlay) {
            // notify play only once until another event resets the flag
            streamingAnalytics.notifyPlay()
            Timber.d("Notify Play")
        }
        lastEventPlay = true
    }

    override fun firePause() {
        streamingAnalytics.notifyPause()
        Timber.d("Notify Pause")
        lastEventPlay = false
    }

    override fun fireEnd() {
        streamingAnalytics.notifyEnd()
        Timber.d("Notify End")
        lastEventPlay = false
    }

    override fun updateMetadata(contentMetadata: Map<String, String?>, eventType: Int) {
        streamingAnalytics.setMetadata(
            ContentMetadata.Builder()
                .customLabels(contentMetadata)
                .mediaType(eventType)
                .build()
        )
        Timber.d("Update metadata - $contentMetadata")
        lastEventPlay = false
    }
}

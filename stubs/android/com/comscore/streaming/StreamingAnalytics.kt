// Stand-in for the comScore streaming analytics (com.comscore:android-analytics), whose native
// library does not load on the host JVM: only the members the app calls. It tracks the playback
// session, its state and metadata; nothing is sent anywhere.
package com.comscore.streaming

class StreamingAnalytics {
    var sessionCount = 0
        private set
    var state = "idle"
        private set
    var metadata: ContentMetadata? = null
        private set

    fun createPlaybackSession() {
        sessionCount++
        state = "idle"
    }

    fun notifyPlay() {
        state = "playing"
    }

    fun notifyPause() {
        state = "paused"
    }

    fun notifyEnd() {
        state = "ended"
    }

    fun setMetadata(contentMetadata: ContentMetadata) {
        metadata = contentMetadata
    }
}

class ContentMetadata private constructor(val customLabels: Map<String, String?>, val mediaType: Int) {
    class Builder {
        private var labels: Map<String, String?> = emptyMap()
        private var type = 0

        fun customLabels(labels: Map<String, String?>) = apply { this.labels = labels }

        fun mediaType(type: Int) = apply { this.type = type }

        fun build() = ContentMetadata(labels, type)
    }
}

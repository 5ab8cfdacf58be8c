/*
 * Helpers for null checks, nearest-cue lookup and building PlaybackStateCompat instances.
 */
package videoplayer.utils

import android.support.v4.media.session.PlaybackStateCompat
import com.google.ads.interactivemedia.v3.api.CuePoint

inline fun <reified T : Any> T?.requireInstance(): T {
    checkNotNull(this) { "Required object is null" }
    return this
}

/**
 * Returns the cue whose start is closest to position, or null for an empty list; ties go to the
 * later cue because of <=, e.g. position 5000 between cues at 0 and 10000 yields 10000.
 */
internal fun List<CuePoint>.findNearest(position: Long) : CuePoint? {
    var minimumDelta = Long.MAX_VALUE
    var candidate = firstOrNull()
    for (item in this) {
        val delta = Math.abs(position - item.startTimeMs)
        if (delta <= minimumDelta) {
            minimumDelta = delta
            candidate = item
        }
    }

    return candidate
}

inline fun PlaybackStateCompatBuilder(crossinline builder: PlaybackStateCompat.Builder.() -> Unit)
        = PlaybackStateCompat.Builder().apply { builder() }.build()

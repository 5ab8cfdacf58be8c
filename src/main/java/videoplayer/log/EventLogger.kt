/*
 * Player listener that writes playback state changes, playing changes and errors to Timber and, on
 * each track change, logs every renderer's name and track group count from the selector's current
 * mapped track info.
 */
package videoplayer.log

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import timber.log.Timber

/**
 * Logs player events and the renderers' mapped tracks through Timber.
 */
class EventLogger(private val trackSelector: MappingTrackSelector) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        Timber.d("state: $playbackState")
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Timber.d("isPlaying: $isPlaying")
    }

    override fun onPlayerError(error: PlaybackException) {
        Timber.e(error, "player error")
    }

    override fun onTracksChanged(tracks: Tracks) {
        // Before the selector has mapped any tracks this is null, and the change is skipped
        // without logging.
        val info = trackSelector.currentMappedTrackInfo ?: return
        for (i in 0 until info.rendererCount) {
            Timber.d("renderer ${info.getRendererName(i)}: ${info.getTrackGroups(i).length} groups")
        }
    }
}

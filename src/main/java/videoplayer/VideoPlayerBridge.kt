/*
 * Declares the pause, resume and seek controls a video player exposes, along with its current
 * position and its nullable duration.
 */
package videoplayer

interface VideoPlayerBridge {
    fun pause()
    fun resume()
    val currentPosition: Long
    val duration: Long?
    fun changeStreamTimeTo(time: Long, force: Boolean = false)
    fun seekTo(streamTime: Long)
}

package videoplayer

interface VideoPlayerBridge {
    fun pause()
    fun resume()
    fun getCurrentPosition(): Long
    /**
     * Nullable, unlike the position, so callers must handle a missing duration.
     */
    fun getDuration(): Long?
    fun changeStreamTimeTo(time: Long, force: Boolean = false)
    fun seekTo(streamTime: Long)
}

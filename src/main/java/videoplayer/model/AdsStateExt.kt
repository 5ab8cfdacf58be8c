package videoplayer.model

/**
 * True from an ad break's start until it ends or its ad completes.
 */
val AdsState.isPlaying: Boolean
    get() = this is AdsState.AdBreakStart || this is AdsState.AdStarted || this is AdsState.AdProgress

package videoplayer.model

/**
 * Ad lifecycle events. AdBreakStart and AdBreakEnd hold the same fields, so either one identifies
 * the break by adBreakId.
 */
sealed class AdsState {
    class AdBreakStart(val duration: Long,
                       val isPreRoll: Boolean,
                       val adId: String,
                       val adCreativeId: String,
                       val adBreakId: String,
                       val adBreakName: String,
                       val adPodPosition: Int?): AdsState()

    class AdBreakEnd(val duration: Long,
                     val isPreRoll: Boolean,
                     val adId: String,
                     val adCreativeId: String,
                     val adBreakId: String,
                     val adBreakName: String,
                     val adPodPosition: Int?): AdsState()

    class AdStarted(val name: String,
                    val adId: String,
                    val position: Int,
                    val length: Long,
                    val adCreativeId: String,
                    val isInteractive: Boolean): AdsState()

    class AdProgress(val position: Long, val length: Long): AdsState()

    /**
     * AdComplete carries no data. It is a single shared instance.
     */
    object AdComplete : AdsState()
}

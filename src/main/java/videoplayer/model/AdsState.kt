/*
 * Events describing ad playback, from ad break boundaries through each ad's start, progress and
 * completion, so that one when expression can handle every case.
 */
package videoplayer.model

import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second

sealed class AdsState {
    /**
     * Break start and break end carry the same fields; their durations are Millisecond, unlike the
     * Second values used by the per-ad events below.
     */
    class AdBreakStart(val duration: Millisecond,
                       val isPreRoll: Boolean,
                       val adId: String?,
                       val adCreativeId: String?,
                       val adBreakId: String?,
                       val adBreakName: String,
                       val adPodPosition: Int?): AdsState()

    class AdBreakEnd(val duration: Millisecond,
                     val isPreRoll: Boolean,
                     val adId: String?,
                     val adCreativeId: String?,
                     val adBreakId: String?,
                     val adBreakName: String,
                     val adPodPosition: Int?): AdsState()

    class AdStarted(val name: String,
                    val adId: String,
                    val position: Int,
                    val length: Second,
                    val adCreativeId: String?,
                    val isInteractive: Boolean): AdsState()

    /**
     * Reports the playhead within the current ad against that ad's total length, both in seconds.
     */
    class AdProgress(val position: Second, val length: Second): AdsState()

    object AdComplete : AdsState()
}

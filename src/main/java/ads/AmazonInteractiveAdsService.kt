package ads

import com.google.ads.interactivemedia.v3.api.Ad

/**
 * Plays Amazon interactive video ads found in the IMA ad stream.
 */
interface AmazonInteractiveAdsService {
    fun startAd(ad: Ad)
    fun completeAd()
    fun release()

    /**
     * State of the content player, as the interactive ad asks for it.
     */
    enum class MediaState { PLAYING, PAUSED }
}

package ads

import android.view.ViewGroup
import org.json.JSONObject

/**
 * Plays a true[X] interactive ad inside a container and reports when it is closed.
 */
interface TruexAdsService {
    fun startAd(viewGroup: ViewGroup, adParameters: JSONObject)

    /**
     * The callback receives true when the viewer earned the reward.
     */
    fun addOnInteractiveAdCloseCallback(onInteractiveAdClose: (Boolean) -> Unit)

    fun destroy()
}

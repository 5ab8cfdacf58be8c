/*
 * Requests ad bids through the Amazon Fire TV ads SDK and turns its callback API into a suspend
 * call. fetchBids serializes content details from RenleViaParams to JSON with Moshi and wraps that
 * JSON in an ad break pattern. It then runs the request with a fixed timeout, and the coroutine
 * resumes from whichever callback fires. A successful response has its targeting key-value pairs
 * filtered down to the keys the constants below describe, while a failure or a null response
 * yields an empty map.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package renleVia.firetvsdk

import renleVia.RenleViaParams
import renleVia.RenleViaService

import android.content.Context

import com.amazon.device.ads.aftv.AdBreakPattern
import com.amazon.device.ads.aftv.AmazonFireTVAdCallback
import com.amazon.device.ads.aftv.AmazonFireTVAdRequest
import com.amazon.device.ads.aftv.AmazonFireTVAdResponse
import com.amazon.device.ads.aftv.AmazonFireTVAdsKeyValuePair
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RenleViaServiceFireTvSdk(
    private val context: Context,
    val moshi: Moshi
) : RenleViaService {

    companion object {
        private const val DEFAULT_TIMEOUT = 4000L
        private const val AMZN_PMP_PREFIX = "amznslots"
        private const val AMZN_OTT_PREFIX = "ott"
        private const val AMZN_APS_PREFIX = "aps"
        private const val AMZNSLOT_REGION = "amznregion"
        private const val AMZNBRMID_KEY = "amznbrmId"
        /**
         * The pattern is anchored at the start and requires a number from 1 to 15 followed by an
         * underscore, so "amzninvp3_a" and "amzninvp12_b" match while "amzninvp0_a" and
         * "amzninvp16_a" do not.
         */
        private const val AMZNINVP_PATTERN = "^amzninvp(1[0-5]|[1-9])_"
    }

    override suspend fun fetchBids(
        params: RenleViaParams,
        isDebugMode: Boolean
    ): Map<String, String> {
        // The caller stays suspended until onSuccess or onFailure resumes the continuation with a
        // map.
        return suspendCoroutine { continuation ->
            val pattern = AdBreakPattern.builder()
                .withId(params.adId)
                .withJsonString(getAdBreakContentJson(params))
                .build()
            // The request uses params.apsAppId as the app ID and DEFAULT_TIMEOUT as the timeout,
            // and the debug flag becomes the SDK test flag.
            AmazonFireTVAdRequest.builder().withAppID(params.apsAppId)
                .withContext(context)
                .withAdBreakPattern(pattern)
                .withTimeOut(DEFAULT_TIMEOUT)
                .withCallback(object : AmazonFireTVAdCallback {

                    override fun onSuccess(amazonFireTVAdResponse: AmazonFireTVAdResponse?) {
                        if (amazonFireTVAdResponse != null) {
                            val amazonKeyWords = amazonFireTVAdResponse.adServerTargetingParams
                            val map: Map<String, String> = setAdResponseMap(amazonKeyWords)
                            continuation.resume(map)
                        } else continuation.resume(emptyMap<String,String>())
                    }

                    // Failures resume with the same empty map as a null success, so callers cannot
                    // tell the two outcomes apart.
                    override fun onFailure(amazonFireTVAdResponse: AmazonFireTVAdResponse?) {
                        continuation.resume(emptyMap<String,String>())
                    }
                })
                .withTestFlag(isDebugMode)
                .build()
                .executeRequest()
        }
    }

    /**
     * Nests the content fields inside VideoContent and puts the CCPA string next to them in
     * AdBreakContent, then serializes the result with Moshi's reified adapter extension.
     */
    private fun getAdBreakContentJson(params: RenleViaParams): String {
        val adBreakContent = AdBreakContent(
            videoContent = VideoContent(
                id = params.contentId,
                rating = params.contentRating,
                genreNames = params.genres,
                playbackTimeSeconds = params.durationInSeconds,
                channel = params.channel
            ),
            ccpaString = params.ccpa // Include CCPA param
        )
        return moshi.adapter<AdBreakContent>().toJson(adBreakContent)
    }

    /**
     * Each pair is kept if its key passes any of the six independent checks, and a key that passes
     * several checks is simply written again. For example, "amznbrmId" and "aps_x" are kept while
     * "foo" is dropped. If the same key appears more than once, the later value overwrites the
     * earlier one.
     */
    private fun setAdResponseMap(adResponses: List<AmazonFireTVAdsKeyValuePair>): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()

        adResponses.forEach { adResponse: AmazonFireTVAdsKeyValuePair ->
            if (Regex(AMZNINVP_PATTERN).containsMatchIn(adResponse.key))
                map[adResponse.key] = adResponse.value
            if (adResponse.key == AMZNSLOT_REGION)
                map[adResponse.key] = adResponse.value
            if (adResponse.key == AMZNBRMID_KEY)
                map[adResponse.key] = adResponse.value
            if (adResponse.key.startsWith(AMZN_OTT_PREFIX))
                map[adResponse.key] = adResponse.value
            if (adResponse.key.startsWith(AMZN_PMP_PREFIX))
                map[adResponse.key] = adResponse.value
            if (adResponse.key.startsWith(AMZN_APS_PREFIX))
                map[adResponse.key] = adResponse.value
        }

        return map
    }
}

// Stand-in for the Amazon Fire TV ads SDK (com.amazon.device.ads.aftv), which no registry here
// serves: only the members the app calls. There is no ad network: every request fails at once.
package com.amazon.device.ads.aftv

import android.content.Context

class AdBreakPattern private constructor(val id: String?, val jsonString: String?) {
    class Builder {
        private var id: String? = null
        private var jsonString: String? = null
        fun withId(id: String?) = apply { this.id = id }
        fun withJsonString(jsonString: String?) = apply { this.jsonString = jsonString }
        fun build() = AdBreakPattern(id, jsonString)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class AmazonFireTVAdsKeyValuePair(val key: String, val value: String)

class AmazonFireTVAdResponse(val adServerTargetingParams: List<AmazonFireTVAdsKeyValuePair>)

interface AmazonFireTVAdCallback {
    fun onSuccess(amazonFireTVAdResponse: AmazonFireTVAdResponse?)
    fun onFailure(amazonFireTVAdResponse: AmazonFireTVAdResponse?)
}

class AmazonFireTVAdRequest private constructor(private val callback: AmazonFireTVAdCallback?) {
    /**
     * The stand-in has no ad server, so the callback always hears a failure without a response.
     */
    fun executeRequest() {
        callback?.onFailure(null)
    }

    class Builder {
        private var callback: AmazonFireTVAdCallback? = null
        fun withAppID(appId: String?) = this
        fun withContext(context: Context) = this
        fun withAdBreakPattern(pattern: AdBreakPattern) = this
        fun withTimeOut(timeOut: Long) = this
        fun withCallback(callback: AmazonFireTVAdCallback) = apply { this.callback = callback }
        fun withTestFlag(testFlag: Boolean) = this
        fun build() = AmazonFireTVAdRequest(callback)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/*
 * Implements TruexAdsService over a held Context; startAd, the close-callback registration and
 * destroy have empty bodies, so the given callback is neither stored nor called.
 */
package com.prinoza.android.tveapps.app.feature.player.truex

import ads.TruexAdsService
import android.content.Context
import android.view.ViewGroup
import org.json.JSONObject

class TruexAdsServiceImpl(
    private val context: Context
) : TruexAdsService {

    override fun startAd(viewGroup: ViewGroup, adParameters: JSONObject) {
    }

    override fun addOnInteractiveAdCloseCallback(onInteractiveAdClose: (Boolean) -> Unit) {
    }

    override fun destroy() {
    }
}

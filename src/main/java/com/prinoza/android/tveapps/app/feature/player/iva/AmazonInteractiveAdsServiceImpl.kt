/*
 * Implements AmazonInteractiveAdsService by keeping the context, ad container, pause and resume
 * actions and media-state provider; startAd, completeAd and release have empty bodies, so calls
 * have no effect.
 */
package com.prinoza.android.tveapps.app.feature.player.iva

import ads.AmazonInteractiveAdsService
import android.content.Context
import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.Ad

class AmazonInteractiveAdsServiceImpl(
    val context: Context,
    val adContainer: ViewGroup,
    val pauseAction: () -> Unit,
    val resumeAction: () -> Unit,
    val mediaStateProvider: () -> AmazonInteractiveAdsService.MediaState
) : AmazonInteractiveAdsService {
    override fun startAd(ad: Ad) {
    }

    override fun completeAd() {
    }

    override fun release() {
    }
}

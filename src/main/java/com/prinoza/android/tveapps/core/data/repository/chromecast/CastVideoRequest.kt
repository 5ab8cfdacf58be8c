package com.prinoza.android.tveapps.core.data.repository.chromecast

import com.prinoza.android.tveapps.core.domain.model.ContinuousPlaylistItem

/**
 * The custom data sent with a cast load; CastVideoRequestJsonAdapter writes it with the
 * receiver's key names.
 */
data class CastVideoRequest(
    val videoInfo: CastVideoInfo?,
    val autoplay: Boolean,
    val nextItemStartTime: String? = null,
)

data class CastVideoInfo(
    val videoId: String,
    val xSignature: String,
    val xRdid: String?,
    val product: String,
    val startTime: Long,
    val playlist: List<ContinuousPlaylistItem>,
    val featurePosition: String?,
    val subscriberState: String?,
    val originatingPlatform: String = "Android",
    val title: String? = null,
    val description: String? = null,
    val previewImageUrl: String? = null,
)

/*
 * Each step is a subtype that passes Player as its type. The data classes get a generated toString
 * listing their values; the one object writes its own.
 */
package com.prinoza.android.tveapps.core.troubleshooting

import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails

/**
 * The steps of a playback that troubleshooting logs, each with its values.
 */
sealed class TroubleshootParams(val type: BreadCrumbsType) {
    data class InitPlayer(
        val video: VideoDetails,
        val viewFrom: String?,
        val providerId: String,
        val url: String
    ) : TroubleshootParams(BreadCrumbsType.Player)

    /**
     * A plain object has no generated toString, so this one gives the bare name in place of the
     * default class and hash text.
     */
    object InitNS1 : TroubleshootParams(BreadCrumbsType.Player) {
        override fun toString() = "InitNS1"
    }

    /**
     * ns1Response is the CDN decision, logged as its text.
     */
    data class SuccessNS1(
        val ns1Response: Any,
        val hasAudioVersion: Boolean,
        val adsEnableByAccount: Boolean,
        val switchKey: String
    ) : TroubleshootParams(BreadCrumbsType.Player)

    /**
     * The token and the signature are kept as given, in full.
     */
    data class AuthZRequest(val token: String) : TroubleshootParams(BreadCrumbsType.Player)

    data class SignatureRequest(val signature: String) : TroubleshootParams(BreadCrumbsType.Player)

    data class AdStart(val adBreakName: String?, val adPodPosition: Int?) : TroubleshootParams(BreadCrumbsType.Player)

    data class VideoEnd(val videoId: String?) : TroubleshootParams(BreadCrumbsType.Player)

    /**
     * Both values may be null; progress is a Long.
     */
    data class VideoClose(val videoId: String?, val progress: Long?) : TroubleshootParams(BreadCrumbsType.Player)
}

/*
 * Contract for a loading overlay; setStreamId defaults to a no-op, so implementers may ignore it.
 */
package com.prinoza.android.tveapps.app.feature.player.binding.fragment

import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails

interface LoadingOverlay {
    var isVisible: Boolean
    fun setVideoInfo(videoDetails: VideoDetails?)
    fun setStreamId(streamId: String) {}
}

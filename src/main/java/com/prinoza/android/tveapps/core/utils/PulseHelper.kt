package com.prinoza.android.tveapps.core.utils

import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.model.player.isLiveTv
import com.prinoza.android.tveapps.utils.model.Second

/**
 * Hands the playback progress of the current video to the progress service's save action. Live
 * streams have no bookmark, so their progress is not saved.
 */
class PulseHelper {
    private var saveProgress: ((Second) -> Unit)? = null
    private var videoDetails: VideoDetails? = null

    fun setSaveProgress(save: (Second) -> Unit) {
        saveProgress = save
    }

    fun setVideoDetail(details: VideoDetails) {
        videoDetails = details
    }

    /**
     * Does nothing before a VOD video is set, or after dispose.
     */
    fun saveCurrentProgress(progress: Second) {
        if (videoDetails?.isLiveTv() == false) saveProgress?.invoke(progress)
    }

    fun dispose() {
        saveProgress = null
        videoDetails = null
    }
}

/*
 * Navigation directions for the player screen. actionToVideoInfo wraps its values in a private
 * data class that exposes the action id and builds an argument Bundle keyed by parameter name.
 * actionToInfoDialog passes its Params on to the graph-level info dialog action.
 */
package com.prinoza.android.tveapps.app.feature.player

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphPlayerDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.info.Params

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class PlayerFragmentDirections private constructor() {
    companion object {
        /**
         * streamId defaults to an empty string when the caller leaves it out.
         */
        fun actionToVideoInfo(
            title: String,
            showName: String,
            episode: String,
            info: String?,
            genres: String?,
            description: String?,
            requestKey: String,
            streamId: String = ""
        ): NavDirections =
            ActionToVideoInfo(title, showName, episode, info, genres, description, requestKey, streamId)
        /**
         * Delegates to the graph-level action, so the dialog can also be reached from other
         * screens of the player graph.
         */
        fun actionToInfoDialog(params: Params): NavDirections =
            NavGraphPlayerDirections.actionToInfoDialog(params)
    }
    /**
     * As a data class, two actions with the same values compare equal.
     */
    private data class ActionToVideoInfo(
        val title: String,
        val showName: String,
        val episode: String,
        val info: String?,
        val genres: String?,
        val description: String?,
        val requestKey: String,
        val streamId: String = ""
    ) : NavDirections {
        /**
         * The action that the navigation controller resolves to the video info destination.
         */
        override val actionId: Int = R.id.action_to_video_info

        /**
         * A new Bundle is built on every read; the nullable fields are put in even when they are
         * null.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("showName", this.showName)
                result.putString("episode", this.episode)
                result.putString("info", this.info)
                result.putString("genres", this.genres)
                result.putString("description", this.description)
                // The destination can pass its result back under this key.
                result.putString("requestKey", this.requestKey)
                result.putString("streamId", this.streamId)
                return result
            }
    }
}

/*
 * Shared base for the svod deeplink matchers: a subclass works out an id and a
 * DeeplinkDirectionType from the URL, then calls getDirection to get the navigation action.
 * toDeeplinkDirectionType maps a video's type onto those kinds, so a matcher that looks up a video
 * can pick the detail screen from the result.
 */
package com.prinoza.android.tveapps.app.deeplink.matcher.svod

import androidx.navigation.NavDirections

import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.deeplink.matcher.DeeplinkMatcher

import graphql.core.model.VideoType

abstract class SvodBaseDeeplinkMatcher: DeeplinkMatcher() {
    companion object{
        const val SUBSCRIPTION_STATUS_ACTIVE = "Active"
    }

    /**
     * Each direction type maps to one generated action. Only TOPIC uses topicTitle, and it passes
     * an empty string when the title is null. UNDEFINED ignores id and opens the main tab.
     */
    protected fun getDirection(
        id: String,
        deeplinkDirectionType: DeeplinkDirectionType,
        topicTitle: String? = null
    ): NavDirections {
        return when(deeplinkDirectionType){
            DeeplinkDirectionType.PLAYER -> NavGraphMainDirections.actionToPlayer(id)
            DeeplinkDirectionType.EPISODE -> NavGraphMainDirections.openEpisodeDetail(id)
            DeeplinkDirectionType.SPECIAL -> NavGraphMainDirections.openSpecialDetail(id)
            DeeplinkDirectionType.TOPIC -> NavGraphMainDirections.openTopicDetail(id, topicTitle.orEmpty())
            DeeplinkDirectionType.SERIES -> NavGraphMainDirections.openSeriesDetail(id)
            DeeplinkDirectionType.MOVIE -> NavGraphMainDirections.openMovieDetail(id)
            DeeplinkDirectionType.UNDEFINED -> NavGraphMainDirections.openMainTab()
        }
    }

    /**
     * Clips, previews and scene lifts go straight to the player. Any type not listed here becomes
     * UNDEFINED.
     */
    protected fun VideoType.toDeeplinkDirectionType(): DeeplinkDirectionType {
        return when(this) {
            VideoType.CLIP -> DeeplinkDirectionType.PLAYER
            VideoType.EPISODE -> DeeplinkDirectionType.EPISODE
            VideoType.MOVIE -> DeeplinkDirectionType.MOVIE
            VideoType.PREVIEW -> DeeplinkDirectionType.PLAYER
            VideoType.SCENE_LIFT -> DeeplinkDirectionType.PLAYER
            VideoType.SPECIAL -> DeeplinkDirectionType.SPECIAL
            else -> DeeplinkDirectionType.UNDEFINED
        }
    }
}

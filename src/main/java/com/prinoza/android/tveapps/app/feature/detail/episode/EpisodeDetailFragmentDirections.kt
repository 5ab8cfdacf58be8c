/*
 * Defines the navigation actions that are reachable from the episode detail screen, each one
 * returning a NavDirections object for the navigation controller to follow. The class cannot be
 * instantiated, so callers use only its companion functions. Every function forwards its arguments
 * unchanged to the function of the same name on NavGraphMainDirections, which makes these actions
 * the shared main-graph actions rather than ones owned by this screen. Default values are declared
 * here as well, so callers can leave out optional arguments.
 */
package com.prinoza.android.tveapps.app.feature.detail.episode

import androidx.navigation.NavDirections

import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.detail.ExpandedDialogParams
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType

/**
 * The private constructor means the class is only a holder for its companion functions and is
 * never created.
 */
class EpisodeDetailFragmentDirections private constructor() {
  companion object {
    /**
     * An omitted deeplink is passed on as an empty string, not as null.
     */
    public fun actionToSvodSignInMainFragment(deeplink: String = ""): NavDirections =
        NavGraphMainDirections.actionToSvodSignInMainFragment(deeplink)

    public fun actionToEmptyFragment(fragmentName: String): NavDirections =
        NavGraphMainDirections.actionToEmptyFragment(fragmentName)

    public fun openTopicDetail(
      id: String,
      title: String,
      playListName: String = "",
    ): NavDirections = NavGraphMainDirections.openTopicDetail(id, title, playListName)

    /**
     * With no arguments, the HOME tab is requested and applySelection is false.
     */
    public fun openMainTab(selectedTab: TabItem = TabItem.HOME, applySelection: Boolean = false):
        NavDirections = NavGraphMainDirections.openMainTab(selectedTab, applySelection)

    /**
     * The eleven arguments are forwarded by position in the same order. Ten of them are Strings,
     * so reordering parameters here or in the target would compile but silently swap values such
     * as title and showName.
     */
    public fun actionToPlayer(
      videoId: String,
      startFromBeginning: Boolean = false,
      title: String = "",
      showName: String = "",
      episode: String = "",
      info: String = "",
      genres: String = "",
      viewedFrom: String = "",
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.actionToPlayer(
        videoId, startFromBeginning, title, showName, episode, info,
        genres, viewedFrom, playListName, logo, slug
        )

    public fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphMainDirections.actionToInfoDialog(params)

    /**
     * Has the same parameter list and defaults as openSeriesDetail; only the target action
     * differs.
     */
    public fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openEpisodeDetail(
        id, isDocuSeries, playListName,
        logo, slug
        )

    public fun actionToExpandedDetailInfo(params: ExpandedDialogParams): NavDirections =
        NavGraphMainDirections.actionToExpandedDetailInfo(params)

    public fun openMovieDetail(
      id: String,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openMovieDetail(id, playListName, logo, slug)

    /**
     * topicName is the only nullable text parameter here and defaults to null, while the other
     * optional strings default to empty.
     */
    public fun openSpecialDetail(
      id: String,
      topicName: String? = null,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openSpecialDetail(
        id, topicName, playListName, logo,
        slug
        )

    public fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openSeriesDetail(
        id, isDocuSeries, playListName,
        logo, slug
        )

    /**
     * Both arguments are nullable and default to null, so auth() can be called without any video
     * context.
     */
    public fun auth(videoId: String? = null, videoContentType: VideoContentType? = null):
        NavDirections = NavGraphMainDirections.auth(videoId, videoContentType)

    public fun profileAuth(mode: ProfileAuthMode): NavDirections =
        NavGraphMainDirections.profileAuth(mode)
  }
}

/*
 * Lists the navigation actions the movie detail screen can take, with each one forwarding to the
 * matching action of NavGraphMainDirections. Every argument is passed on explicitly. So when a
 * caller leaves out a parameter, the default declared in this file is the one used, not any
 * default in NavGraphMainDirections. The private constructor leaves the companion functions as the
 * only way in.
 */
package com.prinoza.android.tveapps.app.feature.detail

import androidx.navigation.NavDirections

import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType

class MovieDetailFragmentDirections private constructor() {
  companion object {
    /**
     * The empty default deeplink is forwarded as "".
     */
    fun actionToSvodSignInMainFragment(deeplink: String = ""): NavDirections =
        NavGraphMainDirections.actionToSvodSignInMainFragment(deeplink)

    fun actionToEmptyFragment(fragmentName: String): NavDirections =
        NavGraphMainDirections.actionToEmptyFragment(fragmentName)

    fun openTopicDetail(
      id: String,
      title: String,
      playListName: String = "",
    ): NavDirections = NavGraphMainDirections.openTopicDetail(id, title, playListName)

    /**
     * When callers omit both arguments, the action uses TabItem.HOME with applySelection false.
     */
    fun openMainTab(selectedTab: TabItem = TabItem.HOME, applySelection: Boolean = false):
        NavDirections = NavGraphMainDirections.openMainTab(selectedTab, applySelection)

    /**
     * The arguments are forwarded by position. Their order must therefore match
     * NavGraphMainDirections.actionToPlayer exactly, because swapping any of the adjacent String
     * parameters would still compile.
     */
    fun actionToPlayer(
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
    ): NavDirections = NavGraphMainDirections.actionToPlayer(videoId, startFromBeginning, title,
        showName, episode, info, genres, viewedFrom, playListName, logo, slug)

    fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphMainDirections.actionToInfoDialog(params)

    fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openEpisodeDetail(id, isDocuSeries, playListName,
        logo, slug)

    fun actionToExpandedDetailInfo(params: ExpandedDialogParams): NavDirections =
        NavGraphMainDirections.actionToExpandedDetailInfo(params)

    /**
     * This takes the same four values that MovieDetailFragmentArgs holds, with the same ""
     * defaults for the optional three.
     */
    fun openMovieDetail(
      id: String,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openMovieDetail(id, playListName, logo, slug)

    /**
     * Unlike the other detail actions, topicName is nullable and defaults to null.
     */
    fun openSpecialDetail(
      id: String,
      topicName: String? = null,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openSpecialDetail(id, topicName, playListName, logo,
        slug)

    fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openSeriesDetail(id, isDocuSeries, playListName,
        logo, slug)

    /**
     * Both arguments are nullable and default to null, so auth() can be called with no arguments.
     */
    fun auth(videoId: String? = null, videoContentType: VideoContentType? = null): NavDirections =
        NavGraphMainDirections.auth(videoId, videoContentType)

    fun profileAuth(mode: ProfileAuthMode): NavDirections = NavGraphMainDirections.profileAuth(mode)
  }
}

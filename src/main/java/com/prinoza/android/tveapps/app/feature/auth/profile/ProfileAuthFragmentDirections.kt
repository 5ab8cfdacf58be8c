/*
 * Holds the navigation actions the profile auth screen can take. Each companion function forwards
 * its arguments unchanged to the matching NavGraphMainDirections function and returns that
 * NavDirections. The private constructor leaves the companion as the only entry point, so callers
 * write calls such as ProfileAuthFragmentDirections.openMainTab(). Optional parameters fall back
 * to empty strings, false, null or TabItem.HOME, so callers pass only the values that differ.
 */
package com.prinoza.android.tveapps.app.feature.auth.profile

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.feature.detail.ExpandedDialogParams
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType

class ProfileAuthFragmentDirections private constructor() {
  companion object {
    /**
     * An omitted deeplink is forwarded as an empty string, not as null.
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
     * With no arguments, this targets TabItem.HOME with applySelection set to false.
     */
    fun openMainTab(selectedTab: TabItem = TabItem.HOME, applySelection: Boolean = false):
        NavDirections = NavGraphMainDirections.openMainTab(selectedTab, applySelection)

    /**
     * Only videoId is required, and the ten other values default to false or to empty strings.
     * They are passed on in the order they are declared.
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

    fun openMovieDetail(
      id: String,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openMovieDetail(id, playListName, logo, slug)

    /**
     * topicName is the only nullable parameter here and defaults to null, while the other optional
     * values default to empty strings.
     */
    fun openSpecialDetail(
      id: String,
      topicName: String? = null,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openSpecialDetail(id, topicName, playListName,
        logo, slug)

    fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openSeriesDetail(id, isDocuSeries, playListName,
        logo, slug)

    /**
     * Both parameters are nullable and default to null, so auth() can be called without a video.
     */
    fun auth(videoId: String? = null, videoContentType: VideoContentType? = null): NavDirections
        = NavGraphMainDirections.auth(videoId, videoContentType)

    /**
     * mode is required, and it has the same ProfileAuthMode type that ProfileAuthFragmentArgs
     * stores under "mode".
     */
    fun profileAuth(mode: ProfileAuthMode): NavDirections =
        NavGraphMainDirections.profileAuth(mode)
  }
}

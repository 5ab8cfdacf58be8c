/*
 * Exposes the navigation actions of the main graph under this screen's name. Each function passes
 * its arguments unchanged to the matching NavGraphMainDirections function and returns the
 * NavDirections value it builds. No function adds logic or state. Because every argument is passed
 * on explicitly, the defaults declared here are the ones that take effect when a caller omits a
 * parameter.
 */
package com.prinoza.android.tveapps.app.feature.detail

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType

/**
 * With a private constructor and only a companion object, the class is never instantiated, and
 * every action is called on the type itself.
 */
class SpecialDetailFragmentDirections private constructor() {
  companion object {
    fun actionToSvodSignInMainFragment(deeplink: String = ""): NavDirections =
        NavGraphMainDirections.actionToSvodSignInMainFragment(deeplink)

    fun actionToEmptyFragment(fragmentName: String): NavDirections =
        NavGraphMainDirections.actionToEmptyFragment(fragmentName)

    fun openTopicDetail(
      id: String,
      title: String,
      playListName: String = ""
    ): NavDirections = NavGraphMainDirections.openTopicDetail(id, title, playListName)

    /**
     * Both parameters have defaults, so openMainTab() alone forwards TabItem.HOME with
     * applySelection false.
     */
    fun openMainTab(selectedTab: TabItem = TabItem.HOME, applySelection: Boolean = false):
        NavDirections = NavGraphMainDirections.openMainTab(selectedTab, applySelection)

    /**
     * Only videoId is required. For example, actionToPlayer("v1") forwards startFromBeginning
     * false and nine empty strings.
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
      slug: String = ""
    ): NavDirections = NavGraphMainDirections.actionToPlayer(videoId, startFromBeginning, title,
        showName, episode, info, genres, viewedFrom, playListName, logo, slug)

    fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphMainDirections.actionToInfoDialog(params)

    fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = ""
    ): NavDirections = NavGraphMainDirections.openEpisodeDetail(id, isDocuSeries, playListName,
        logo, slug)

    fun actionToExpandedDetailInfo(params: ExpandedDialogParams): NavDirections =
        NavGraphMainDirections.actionToExpandedDetailInfo(params)

    fun openMovieDetail(
      id: String,
      playListName: String = "",
      logo: String = "",
      slug: String = ""
    ): NavDirections = NavGraphMainDirections.openMovieDetail(id, playListName, logo, slug)

    /**
     * Builds the action to another special from this one. topicName stays nullable here, matching
     * SpecialDetailFragmentArgs, and null turns into an empty string only when the fragment builds
     * its view model.
     */
    fun openSpecialDetail(
      id: String,
      topicName: String? = null,
      playListName: String = "",
      logo: String = "",
      slug: String = ""
    ): NavDirections = NavGraphMainDirections.openSpecialDetail(id, topicName, playListName, logo,
        slug)

    fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = ""
    ): NavDirections = NavGraphMainDirections.openSeriesDetail(id, isDocuSeries, playListName, logo,
        slug)

    /**
     * Both arguments default to null, so auth() builds the action with no video id and no content
     * type.
     */
    fun auth(videoId: String? = null, videoContentType: VideoContentType? = null): NavDirections =
        NavGraphMainDirections.auth(videoId, videoContentType)

    fun profileAuth(mode: ProfileAuthMode): NavDirections =
        NavGraphMainDirections.profileAuth(mode)
  }
}

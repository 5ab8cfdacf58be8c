/*
 * Offers the main screen's navigation actions as factory methods. Each one returns the
 * NavDirections built by the matching NavGraphMainDirections method, forwarding every argument
 * unchanged, so this class adds no routing of its own. The private constructor leaves the
 * companion object as the only way in.
 */
package com.prinoza.android.tveapps.app.feature.main

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.detail.ExpandedDialogParams
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType

class MainFragmentDirections private constructor() {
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
     * The parameters match MainFragmentArgs field for field, with the same defaults of HOME and
     * false.
     */
    fun openMainTab(selectedTab: TabItem = TabItem.HOME, applySelection: Boolean = false):
        NavDirections = NavGraphMainDirections.openMainTab(selectedTab, applySelection)

    /**
     * Only videoId is required. The other ten parameters are forwarded in this exact order, so
     * adding or moving one must keep the NavGraphMainDirections call aligned.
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

    /**
     * Params and ExpandedDialogParams are each passed whole as a single argument.
     */
    fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphMainDirections.actionToInfoDialog(params)

    fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = ""
    ): NavDirections = NavGraphMainDirections.openEpisodeDetail(id, isDocuSeries, playListName, logo, slug)

    fun actionToExpandedDetailInfo(params: ExpandedDialogParams): NavDirections =
        NavGraphMainDirections.actionToExpandedDetailInfo(params)

    fun openMovieDetail(
      id: String,
      playListName: String = "",
      logo: String = "",
      slug: String = ""
    ): NavDirections = NavGraphMainDirections.openMovieDetail(id, playListName, logo, slug)

    /**
     * Of these detail actions, only this one takes a nullable string, topicName; the other
     * optional strings are non-null.
     */
    fun openSpecialDetail(
      id: String,
      topicName: String? = null,
      playListName: String = "",
      logo: String = "",
      slug: String = ""
    ): NavDirections = NavGraphMainDirections.openSpecialDetail(id, topicName, playListName, logo, slug)

    fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = ""
    ): NavDirections = NavGraphMainDirections.openSeriesDetail(id, isDocuSeries, playListName, logo, slug)

    /**
     * Both arguments are nullable and default to null, so auth() can be called with no video
     * context.
     */
    fun auth(videoId: String? = null, videoContentType: VideoContentType? = null):
        NavDirections = NavGraphMainDirections.auth(videoId, videoContentType)

    fun profileAuth(mode: ProfileAuthMode): NavDirections =
        NavGraphMainDirections.profileAuth(mode)
  }
}

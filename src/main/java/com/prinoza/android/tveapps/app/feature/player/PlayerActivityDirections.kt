/*
 * Supplies the player screen with navigation directions to other destinations. Each function
 * delegates to the matching action of the main navigation graph with the same arguments. The
 * private constructor means the class is never instantiated, so callers use only the companion
 * functions. Every argument is passed on explicitly, so the defaults declared here are the ones
 * that apply when a caller omits an argument. The graph's own defaults are never reached through
 * this object.
 */
package com.prinoza.android.tveapps.app.feature.player

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.detail.ExpandedDialogParams
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType

class PlayerActivityDirections private constructor() {
  public companion object {
    /**
     * An omitted deeplink is forwarded as an empty string, not as null.
     */
    public fun actionToSvodSignInMainFragment(deeplink: String = ""):
        NavDirections = NavGraphMainDirections.actionToSvodSignInMainFragment(deeplink)

    public fun actionToEmptyFragment(fragmentName: String): NavDirections =
        NavGraphMainDirections.actionToEmptyFragment(fragmentName)

    public fun openTopicDetail(
      id: String,
      title: String,
      playListName: String = "",
    ): NavDirections = NavGraphMainDirections.openTopicDetail(id, title, playListName)

    /**
     * With no arguments, this opens the HOME tab with applySelection set to false.
     */
    public fun openMainTab(selectedTab: TabItem = TabItem.HOME, applySelection: Boolean = false):
        NavDirections = NavGraphMainDirections.openMainTab(selectedTab, applySelection)

    /**
     * Only videoId is required. For example, actionToPlayer("42") forwards startFromBeginning as
     * false and an empty string for each of the nine text fields.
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
    ): NavDirections = NavGraphMainDirections.actionToPlayer(videoId, startFromBeginning, title,
        showName, episode, info, genres, viewedFrom, playListName, logo, slug)

    public fun actionToInfoDialog(params: Params): NavDirections =
        NavGraphMainDirections.actionToInfoDialog(params)

    public fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openEpisodeDetail(id, isDocuSeries, playListName, logo,
        slug)

    public fun actionToExpandedDetailInfo(params: ExpandedDialogParams): NavDirections =
        NavGraphMainDirections.actionToExpandedDetailInfo(params)

    public fun openMovieDetail(
      id: String,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openMovieDetail(id, playListName, logo, slug)

    /**
     * Unlike the other detail actions, topicName is nullable and defaults to null instead of an
     * empty string.
     */
    public fun openSpecialDetail(
      id: String,
      topicName: String? = null,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openSpecialDetail(id, topicName, playListName, logo,
        slug)

    public fun openSeriesDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openSeriesDetail(id, isDocuSeries, playListName, logo,
        slug)

    /**
     * Both arguments may be null, so the auth flow can be opened without any video context.
     */
    public fun auth(videoId: String? = null, videoContentType: VideoContentType? = null):
        NavDirections = NavGraphMainDirections.auth(videoId, videoContentType)

    /**
     * mode has no default and must always be supplied.
     */
    public fun profileAuth(mode: ProfileAuthMode): NavDirections =
        NavGraphMainDirections.profileAuth(mode)
  }
}

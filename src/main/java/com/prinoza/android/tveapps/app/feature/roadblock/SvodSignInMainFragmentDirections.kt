/*
 * Builds NavDirections for the navigations that start from the SVOD sign-in main screen. Each
 * companion function forwards its arguments unchanged to the function of the same name on
 * NavGraphMainDirections, so these destinations are graph-wide actions rather than ones defined
 * for this screen alone. The private constructor leaves the companion functions as the only entry
 * points. Defaults let callers omit optional arguments: empty strings for text, false for flags
 * and null for nullable values.
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.detail.ExpandedDialogParams
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType

public class SvodSignInMainFragmentDirections private constructor() {
  public companion object {
    /**
     * Calling with no deeplink passes an empty string rather than null, so the deeplink argument
     * handed on is never null.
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
     * With no arguments this targets TabItem.HOME with applySelection false; this function passes
     * the flag through and does not act on it.
     */
    public fun openMainTab(selectedTab: TabItem = TabItem.HOME, applySelection: Boolean = false):
        NavDirections = NavGraphMainDirections.openMainTab(selectedTab, applySelection)

    /**
     * Only videoId is required. The ten optional arguments are passed positionally in declared
     * order, so any parameter added or reordered here must also match the order in the call below.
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

    /**
     * This has the same parameter list as openSeriesDetail, and its arguments are also forwarded
     * positionally.
     */
    public fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openEpisodeDetail(id, isDocuSeries, playListName,
        logo, slug)

    public fun actionToExpandedDetailInfo(params: ExpandedDialogParams): NavDirections =
        NavGraphMainDirections.actionToExpandedDetailInfo(params)

    public fun openMovieDetail(
      id: String,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openMovieDetail(id, playListName, logo, slug)

    /**
     * topicName is nullable with a null default, while the text arguments after it default to
     * empty strings.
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
     * Both arguments are nullable and default to null, so auth() with no arguments is a valid
     * call.
     */
    public fun auth(videoId: String? = null, videoContentType: VideoContentType? = null):
        NavDirections = NavGraphMainDirections.auth(videoId, videoContentType)

    /**
     * mode has no default, so every caller must choose a ProfileAuthMode.
     */
    public fun profileAuth(mode: ProfileAuthMode): NavDirections =
        NavGraphMainDirections.profileAuth(mode)
  }
}

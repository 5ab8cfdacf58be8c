/*
 * Builds NavDirections for each destination reachable from the splash screen. Only the
 * home-fragment action is built locally, by a private data class that packs its two values into a
 * Bundle. Every other function passes its arguments unchanged to NavGraphMainDirections. The
 * defaults written here take effect only when a caller leaves an argument out.
 */
package com.prinoza.android.tveapps.app.feature.splash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.detail.ExpandedDialogParams
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import java.io.Serializable

class SplashFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same tab and flag compare equal.
   */
  private data class ActionToHomeFragment(
    val selectedTab: TabItem = TabItem.HOME,
    val applySelection: Boolean = false
  ) : NavDirections {
    /**
     * NavController uses this id to look up the action and its target destination.
     */
    override val actionId: Int = R.id.action_to_home_fragment

    /**
     * The getter builds a new Bundle on each access, so changing the returned Bundle does not
     * change this object.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch depends on the TabItem class. Unlike the Args class, there is no else branch
        // here, so if TabItem were neither Parcelable nor Serializable, only applySelection would
        // be written.
        if (Parcelable::class.java.isAssignableFrom(TabItem::class.java)) {
          result.putParcelable("selectedTab", this.selectedTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TabItem::class.java)) {
          result.putSerializable("selectedTab", this.selectedTab as Serializable)
        }
        // This is always written, so a reader sees false by default rather than a missing key.
        result.putBoolean("applySelection", this.applySelection)
        return result
      }
  }

  companion object {
    /**
     * The private class is returned as NavDirections, so callers see only actionId and arguments.
     */
    fun actionToHomeFragment(selectedTab: TabItem = TabItem.HOME, applySelection: Boolean = false):
        NavDirections = ActionToHomeFragment(selectedTab, applySelection)

    /**
     * When deeplink is left out, an empty string is passed on.
     */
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
     * This takes the same parameters as actionToHomeFragment but goes through
     * NavGraphMainDirections instead of the local class.
     */
    fun openMainTab(selectedTab: TabItem = TabItem.HOME, applySelection: Boolean = false):
        NavDirections = NavGraphMainDirections.openMainTab(selectedTab, applySelection)

    /**
     * Only videoId is required. The other ten values default to false or an empty string and are
     * passed by position, so their order must match the target's parameter list.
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
     * topicName is nullable and defaults to null, while the other optional strings default to "".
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
     * Both arguments may be null, and calling auth() with neither forwards two nulls.
     */
    fun auth(videoId: String? = null, videoContentType: VideoContentType? = null): NavDirections =
        NavGraphMainDirections.auth(videoId, videoContentType)

    /**
     * mode has no default, which matches the required "mode" argument checked by the profile
     * sign-in Args readers.
     */
    fun profileAuth(mode: ProfileAuthMode): NavDirections =
        NavGraphMainDirections.profileAuth(mode)
  }
}

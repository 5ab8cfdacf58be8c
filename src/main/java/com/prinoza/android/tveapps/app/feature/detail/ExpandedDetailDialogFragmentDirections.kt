/*
 * Builds the NavDirections used to leave the expanded detail dialog. Every factory passes its
 * arguments unchanged, in the same order, to the same-named function in NavGraphMainDirections, so
 * each target is a global action of the main graph. The defaults declared here are what the shared
 * function receives when a caller leaves an argument out.
 */
package com.prinoza.android.tveapps.app.feature.detail

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType

/**
 * The constructor is private, so callers reach these factories only through the companion object.
 */
class ExpandedDetailDialogFragmentDirections private constructor() {
  companion object {
    /**
     * If deeplink is left out, an empty string is forwarded, not null.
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
     * Called with no arguments, this forwards TabItem.HOME with applySelection set to false.
     */
    fun openMainTab(selectedTab: TabItem = TabItem.HOME, applySelection: Boolean = false):
        NavDirections = NavGraphMainDirections.openMainTab(selectedTab, applySelection)

    /**
     * Only videoId is required. The other ten arguments default to false or empty strings and are
     * forwarded by position, so their order must match the shared function's parameters.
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

    /**
     * Takes the same arguments as openSeriesDetail, and both forward isDocuSeries.
     */
    fun openEpisodeDetail(
      id: String,
      isDocuSeries: Boolean = false,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openEpisodeDetail(id, isDocuSeries, playListName,
        logo, slug)

    /**
     * Passes the whole ExpandedDialogParams as a single Parcelable argument.
     */
    fun actionToExpandedDetailInfo(params: ExpandedDialogParams): NavDirections =
        NavGraphMainDirections.actionToExpandedDetailInfo(params)

    fun openMovieDetail(
      id: String,
      playListName: String = "",
      logo: String = "",
      slug: String = "",
    ): NavDirections = NavGraphMainDirections.openMovieDetail(id, playListName, logo, slug)

    /**
     * topicName is the only nullable string among these factories, so leaving it out sends null
     * rather than an empty string.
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
     * Both arguments default to null, so auth() can be called without any video context.
     */
    fun auth(videoId: String? = null, videoContentType: VideoContentType? = null): NavDirections =
        NavGraphMainDirections.auth(videoId, videoContentType)

    fun profileAuth(mode: ProfileAuthMode): NavDirections = NavGraphMainDirections.profileAuth(mode)
  }
}

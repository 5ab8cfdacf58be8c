/*
 * Collects the navigation actions reachable from the topic details screen. Each function forwards
 * its arguments unchanged to the NavGraphMainDirections function of the same name and returns the
 * resulting NavDirections. The private constructor leaves the companion functions as the only
 * entry point. Omitted arguments take the defaults declared here, which are then passed on
 * explicitly.
 */
package com.prinoza.android.tveapps.app.feature.topicdetails

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.detail.ExpandedDialogParams
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType

class TopicDetailsFragmentDirections private constructor() {
    companion object {
        /**
         * Without an argument, deeplink is passed as the empty string.
         */
        fun actionToSvodSignInMainFragment(deeplink: String = ""): NavDirections = NavGraphMainDirections.actionToSvodSignInMainFragment(deeplink)
        fun actionToEmptyFragment(fragmentName: String): NavDirections = NavGraphMainDirections.actionToEmptyFragment(fragmentName)
        /**
         * Opens another topic details screen. id and title are required, matching the arguments
         * fromBundle requires, and playListName defaults to "" like its fallback there.
         */
        fun openTopicDetail(id: String, title: String, playListName: String = ""): NavDirections = NavGraphMainDirections.openTopicDetail(id, title, playListName)
        /**
         * Without arguments, selects TabItem.HOME with applySelection false.
         */
        fun openMainTab(selectedTab: TabItem = TabItem.HOME, applySelection: Boolean = false): NavDirections = NavGraphMainDirections.openMainTab(selectedTab, applySelection)
        /**
         * Only videoId is required; every other argument is forwarded as false or the empty string
         * when left out.
         */
        fun actionToPlayer(videoId: String, startFromBeginning: Boolean = false, title: String = "", showName: String = "", episode: String = "", info: String = "", genres: String = "", viewedFrom: String = "", playListName: String = "", logo: String = "", slug: String = ""): NavDirections = NavGraphMainDirections.actionToPlayer(videoId, startFromBeginning, title, showName, episode, info, genres, viewedFrom, playListName, logo, slug)
        fun actionToInfoDialog(params: Params): NavDirections = NavGraphMainDirections.actionToInfoDialog(params)
        fun openEpisodeDetail(id: String, isDocuSeries: Boolean = false, playListName: String = "", logo: String = "", slug: String = ""): NavDirections = NavGraphMainDirections.openEpisodeDetail(id, isDocuSeries, playListName, logo, slug)
        fun actionToExpandedDetailInfo(params: ExpandedDialogParams): NavDirections = NavGraphMainDirections.actionToExpandedDetailInfo(params)
        fun openMovieDetail(id: String, playListName: String = "", logo: String = "", slug: String = ""): NavDirections = NavGraphMainDirections.openMovieDetail(id, playListName, logo, slug)
        /**
         * Unlike the other detail actions, this one takes a topicName that may be null and
         * defaults to null.
         */
        fun openSpecialDetail(id: String, topicName: String? = null, playListName: String = "", logo: String = "", slug: String = ""): NavDirections = NavGraphMainDirections.openSpecialDetail(id, topicName, playListName, logo, slug)
        fun openSeriesDetail(id: String, isDocuSeries: Boolean = false, playListName: String = "", logo: String = "", slug: String = ""): NavDirections = NavGraphMainDirections.openSeriesDetail(id, isDocuSeries, playListName, logo, slug)
        /**
         * Both arguments may be left out, in which case null is forwarded for each.
         */
        fun auth(videoId: String? = null, videoContentType: VideoContentType? = null): NavDirections = NavGraphMainDirections.auth(videoId, videoContentType)
        fun profileAuth(mode: ProfileAuthMode): NavDirections = NavGraphMainDirections.profileAuth(mode)
    }
}

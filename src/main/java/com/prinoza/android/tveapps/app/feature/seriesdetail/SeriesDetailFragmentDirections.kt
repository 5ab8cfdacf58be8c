/*
 * Lists the navigation actions offered from the series detail screen. Each one forwards its
 * arguments unchanged to the NavGraphMainDirections function of the same name and returns that
 * function's NavDirections. Every parameter is passed on explicitly, so the defaults declared here
 * are the ones that apply when a caller leaves an argument out. Calls go through the companion
 * object, because the class itself cannot be instantiated.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.detail.ExpandedDialogParams
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class SeriesDetailFragmentDirections private constructor() {
    companion object {
        /**
         * When no deeplink is given, an empty string is forwarded.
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
         * When called with no arguments, this forwards TabItem.HOME with applySelection set to
         * false.
         */
        fun openMainTab(selectedTab: TabItem = TabItem.HOME, applySelection: Boolean = false):
            NavDirections = NavGraphMainDirections.openMainTab(selectedTab, applySelection)

        /**
         * Only videoId is required. All eleven values are forwarded positionally, so ten of them
         * are Boolean or String parameters whose order must match the delegate exactly.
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
        ): NavDirections = NavGraphMainDirections.actionToPlayer(videoId, startFromBeginning,
            title, showName, episode, info, genres, viewedFrom, playListName, logo, slug)

        fun actionToInfoDialog(params: Params): NavDirections =
            NavGraphMainDirections.actionToInfoDialog(params)

        /**
         * Takes the same five parameters with the same defaults as SeriesDetailFragmentArgs.
         */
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
         * topicName defaults to null, unlike the string arguments after it, which default to empty
         * strings.
         */
        fun openSpecialDetail(
            id: String,
            topicName: String? = null,
            playListName: String = "",
            logo: String = "",
            slug: String = ""
        ): NavDirections = NavGraphMainDirections.openSpecialDetail(id, topicName, playListName,
            logo, slug)

        /**
         * The parameter list matches SeriesDetailFragmentArgs, so a series screen can open another
         * series screen with the same values it was given.
         */
        fun openSeriesDetail(
            id: String,
            isDocuSeries: Boolean = false,
            playListName: String = "",
            logo: String = "",
            slug: String = ""
        ): NavDirections = NavGraphMainDirections.openSeriesDetail(id, isDocuSeries, playListName,
            logo, slug)

        /**
         * Both parameters are nullable and default to null, so auth() with no arguments forwards
         * two nulls.
         */
        fun auth(videoId: String? = null, videoContentType: VideoContentType? = null):
            NavDirections = NavGraphMainDirections.auth(videoId, videoContentType)

        /**
         * mode has no default and must always be supplied.
         */
        fun profileAuth(mode: ProfileAuthMode): NavDirections =
            NavGraphMainDirections.profileAuth(mode)
    }
}

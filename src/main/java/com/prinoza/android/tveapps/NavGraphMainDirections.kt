/*
 * Builds navigation requests for the main graph. Each companion factory wraps its arguments in a
 * private data class implementing NavDirections, which pairs a fixed action id with a Bundle. That
 * Bundle is rebuilt from the stored fields every time arguments is read. Strings, booleans and
 * nullable strings go through bundleOf, while custom types are stored as Parcelable or
 * Serializable after a class check. Bundle keys must match the argument names the destinations
 * read, and nothing here ties them together.
 */
package com.prinoza.android.tveapps

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthMode
import com.prinoza.android.tveapps.app.feature.detail.ExpandedDialogParams
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import java.io.Serializable

/**
 * The private constructor means the class itself is never instantiated; it only scopes the nested
 * direction types and the companion factories that callers use.
 */
class NavGraphMainDirections private constructor() {

    /**
     * The deeplink default is an empty string, which is still written into the Bundle, so the
     * destination always finds the key present.
     */
    @Suppress("ClassName")
    private data class ActionToSvodSignInMainFragment(
        val deeplink: String = "",
    ) : NavDirections {

        override val actionId: Int = R.id.action_to_svod_sign_in_main_fragment

        override val arguments: Bundle
            get() = bundleOf("deeplink" to deeplink)

    }

    /**
     * The Bundle key is "fragment_name" in snake case, unlike the property name, so the
     * destination must read exactly that key.
     */
    @Suppress("ClassName")
    private data class ActionToEmptyFragment(
        val fragmentName: String
    ) : NavDirections {

        override val actionId: Int = R.id.action_to_empty_fragment

        override val arguments: Bundle
            get() = bundleOf("fragment_name" to fragmentName)
    }

    /**
     * Id and title are required, and playListName falls back to an empty string; all three are
     * always written.
     */
    @Suppress("ClassName")
    private data class OpenTopicDetail(
        val id: String,
        val title: String,
        val playListName: String = ""
    ) : NavDirections {

        override val actionId: Int = R.id.open_topic_detail

        override val arguments: Bundle
            get() = bundleOf(
                "id" to this.id,
                "title" to this.title,
                "playListName" to this.playListName
            )
    }

    /**
     * With both defaults, openMainTab() produces selectedTab HOME and applySelection false.
     */
    @Suppress("ClassName")
    private data class OpenMainTab(
        val selectedTab: TabItem = TabItem.HOME,
        val applySelection: Boolean = false,
    ) : NavDirections {

        override val actionId: Int = R.id.openMainTab

        // Enum argument goes in as Parcelable or Serializable, whichever the type supports
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested before Serializable, so a type implementing both is stored
                // as Parcelable. With no else branch, a type implementing neither leaves the
                // selectedTab key out while applySelection is still written.
                if (Parcelable::class.java.isAssignableFrom(TabItem::class.java)) {
                    result.putParcelable("selectedTab", this.selectedTab as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TabItem::class.java)) {
                    result.putSerializable("selectedTab", this.selectedTab as Serializable)
                }
                result.putBoolean("applySelection", this.applySelection)
                return result
            }

    }

    /**
     * Only videoId is required. For example, actionToPlayer("v1", true) yields eleven entries:
     * videoId "v1", startFromBeginning true, and nine empty strings.
     */
    @Suppress("ClassName")
    private data class ActionToPlayer(
        val videoId: String,
        val startFromBeginning: Boolean = false,
        val title: String = "",
        val showName: String = "",
        val episode: String = "",
        val info: String = "",
        val genres: String = "",
        val viewedFrom: String = "",
        val playListName: String = "",
        val logo: String = "",
        val slug: String = "",
    ) : NavDirections {

        override val actionId: Int = R.id.action_to_player

        override val arguments: Bundle
            get() = bundleOf(
                "videoId" to this.videoId,
                "startFromBeginning" to this.startFromBeginning,
                "title" to this.title,
                "showName" to this.showName,
                "episode" to this.episode,
                "info" to this.info,
                "genres" to this.genres,
                "viewedFrom" to this.viewedFrom,
                "playListName" to this.playListName,
                "logo" to this.logo,
                "slug" to this.slug,
            )
    }

    /**
     * The params object reaches the destination under the key "params" and goes through the same
     * Parcelable-then-Serializable check.
     */
    @Suppress("ClassName")
    private data class ActionToInfoDialog(
        val params: Params
    ) : NavDirections {

        override val actionId: Int = R.id.action_to_info_dialog

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at the declared class Params, not the runtime object. A failure
                // therefore depends only on the type and is raised when arguments is read during
                // navigation, not when actionToInfoDialog is called.
                if (Parcelable::class.java.isAssignableFrom(Params::class.java)) {
                    result.putParcelable("params", this.params as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Params::class.java)) {
                    result.putSerializable("params", this.params as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Params::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * This class carries the same five fields and keys as OpenSeriesDetail; only the action id
     * tells the two apart.
     */
    @Suppress("ClassName")
    private data class OpenEpisodeDetail(
        val id: String,
        val isDocuSeries: Boolean = false,
        val playListName: String = "",
        val logo: String = "",
        val slug: String = ""
    ) : NavDirections {

        override val actionId: Int = R.id.open_episode_detail

        override val arguments: Bundle
            get() = bundleOf(
                "id" to this.id,
                "isDocuSeries" to this.isDocuSeries,
                "playListName" to this.playListName,
                "logo" to this.logo,
                "slug" to this.slug
            )
    }

    /**
     * The key "params" is shared with ActionToInfoDialog, so the action id alone decides which
     * destination interprets it.
     */
    @Suppress("ClassName")
    private data class ActionToExpandedDetailInfo(
        val params: ExpandedDialogParams
    ) : NavDirections {

        override val actionId: Int = R.id.action_to_expanded_detail_info

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // As with the info dialog, a type that is neither Parcelable nor Serializable
                // throws UnsupportedOperationException on each read of arguments.
                if (Parcelable::class.java.isAssignableFrom(ExpandedDialogParams::class.java)) {
                    result.putParcelable("params", this.params as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ExpandedDialogParams::class.java)) {
                    result.putSerializable("params", this.params as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ExpandedDialogParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * For example, openMovieDetail("42") gives id "42" with empty playListName, logo and slug.
     */
    @Suppress("ClassName")
    private data class OpenMovieDetail(
        val id: String,
        val playListName: String = "",
        val logo: String = "",
        val slug: String = ""
    ) : NavDirections {

        override val actionId: Int = R.id.open_movie_detail

        override val arguments: Bundle
            get() = bundleOf(
                "id" to this.id,
                "playListName" to this.playListName,
                "logo" to this.logo,
                "slug" to this.slug
            )
    }

    /**
     * topicName is the only nullable string among the detail directions. When it is null, bundleOf
     * still stores the key with a null value, so the key is present but empty.
     */
    @Suppress("ClassName")
    private data class OpenSpecialDetail(
        val id: String,
        val topicName: String? = null,
        val playListName: String = "",
        val logo: String = "",
        val slug: String = ""
    ) : NavDirections {

        override val actionId: Int = R.id.open_special_detail

        override val arguments: Bundle
            get() = bundleOf(
                "id" to this.id,
                "topicName" to this.topicName,
                "playListName" to this.playListName,
                "logo" to this.logo,
                "slug" to this.slug
            )
    }

    /**
     * isDocuSeries defaults to false and is written as a boolean, so the destination never sees it
     * missing.
     */
    @Suppress("ClassName")
    private data class OpenSeriesDetail(
        val id: String,
        val isDocuSeries: Boolean = false,
        val playListName: String = "",
        val logo: String = "",
        val slug: String = ""
    ) : NavDirections {

        override val actionId: Int = R.id.open_series_detail

        override val arguments: Bundle
            get() = bundleOf(
                "id" to this.id,
                "isDocuSeries" to this.isDocuSeries,
                "playListName" to this.playListName,
                "logo" to this.logo,
                "slug" to this.slug
            )
    }

    /**
     * Both fields are nullable and default to null, so auth() with no arguments is a valid
     * request.
     */
    @Suppress("ClassName")
    private data class Auth(
        val videoId: String? = null,
        val videoContentType: VideoContentType? = null
    ) : NavDirections {

        override val actionId: Int = R.id.auth

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putString accepts null, so a missing videoId is stored as a present key with a
                // null value.
                result.putString("videoId", this.videoId)
                if (Parcelable::class.java.isAssignableFrom(VideoContentType::class.java)) {
                    // The cast to a nullable Parcelable lets a null videoContentType pass without
                    // an exception. As in OpenMainTab, a type matching neither interface leaves
                    // this key out silently.
                    result.putParcelable("videoContentType", this.videoContentType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(VideoContentType::class.java)) {
                    result.putSerializable("videoContentType", this.videoContentType as Serializable?)
                }
                return result
            }
    }

    /**
     * mode is required, so every profile-auth request carries one; an unsupported type throws when
     * arguments is read.
     */
    @Suppress("ClassName")
    private data class ProfileAuth(
        val mode: ProfileAuthMode
    ) : NavDirections {

        override val actionId: Int = R.id.profileAuth

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
                    result.putParcelable("mode", this.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProfileAuthMode::class.java)) {
                    result.putSerializable("mode", this.mode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ProfileAuthMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Each factory's defaults mirror those of its data class. Because the results are data
     * classes, two calls with equal arguments produce equal NavDirections.
     */
    companion object {
        fun actionToSvodSignInMainFragment(
            deeplink: String = ""
        ): NavDirections = ActionToSvodSignInMainFragment(deeplink)

        fun actionToEmptyFragment(fragmentName: String): NavDirections =
            ActionToEmptyFragment(fragmentName)

        fun openTopicDetail(
            id: String,
            title: String,
            playListName: String = ""
        ): NavDirections =
            OpenTopicDetail(id, title, playListName)

        fun openMainTab(
            selectedTab: TabItem = TabItem.HOME,
            applySelection: Boolean = false
        ): NavDirections =
            OpenMainTab(selectedTab, applySelection)

        /**
         * The arguments are forwarded by position, so this order must stay in step with the
         * ActionToPlayer constructor. Swapping two String parameters would still compile but put
         * values under the wrong keys.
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
        ): NavDirections = ActionToPlayer(
            videoId, startFromBeginning,
            title, showName, episode, info, genres, viewedFrom, playListName, logo, slug
        )

        /**
         * The returned object holds the same params reference; no Bundle is built until arguments
         * is read.
         */
        fun actionToInfoDialog(params: Params): NavDirections = ActionToInfoDialog(params)

        fun openEpisodeDetail(
            id: String,
            isDocuSeries: Boolean = false,
            playListName: String = "",
            logo: String = "",
            slug: String = ""
        ): NavDirections = OpenEpisodeDetail(id, isDocuSeries, playListName, logo, slug)

        fun actionToExpandedDetailInfo(params: ExpandedDialogParams): NavDirections =
            ActionToExpandedDetailInfo(params)

        fun openMovieDetail(
            id: String,
            playListName: String = "",
            logo: String = "",
            slug: String = ""
        ): NavDirections = OpenMovieDetail(id, playListName, logo, slug)

        /**
         * Passing null for topicName is allowed and reaches the Bundle as described for
         * OpenSpecialDetail.
         */
        fun openSpecialDetail(
            id: String,
            topicName: String? = null,
            playListName: String = "",
            logo: String = "",
            slug: String = ""
        ): NavDirections = OpenSpecialDetail(id, topicName, playListName, logo, slug)

        fun openSeriesDetail(
            id: String,
            isDocuSeries: Boolean = false,
            playListName: String = "",
            logo: String = "",
            slug: String = ""
        ): NavDirections = OpenSeriesDetail(id, isDocuSeries, playListName, logo, slug)

        /**
         * Either argument may be omitted independently. A null videoContentType still produces a
         * key only if the type passes the interface check.
         */
        fun auth(videoId: String? = null, videoContentType: VideoContentType? = null): NavDirections =
            Auth(videoId, videoContentType)

        /**
         * No default is offered, unlike most factories here, so callers must choose a
         * ProfileAuthMode explicitly.
         */
        fun profileAuth(
            mode: ProfileAuthMode
        ): NavDirections = ProfileAuth(mode)
    }
}

/*
 * Turns a MetaInfo into a navigation action on a NavController. openContent picks a destination
 * from the content type, paywall state, slug, duration and build flavour. It then either calls
 * openPlayer, which builds the player action from the same MetaInfo, or navigates to a movie,
 * special, series, episode or topic detail screen. findRootNavController reaches the activity's
 * nav host, and popToGraphStart rewinds that graph's back stack.
 */
package com.prinoza.android.tveapps.app.utils.extentions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.main.MainFragmentDirections
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.utils.model.Millisecond

import timber.log.Timber

/**
 * Returns null, with a warning logged, when the fragment has no activity, when nothing is
 * registered under R.id.nav_host_fragment, or when the fragment found there is not a
 * NavHostFragment.
 */
fun Fragment.findRootNavController(): NavController? {
    val controller = activity?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)
        ?.let { it as? NavHostFragment }
        ?.navController
    if (controller == null) Timber.w("RootNav controller is null")
    return controller
}

fun NavController.openPlayer(
    metaInfo: MetaInfo,
    startFromBeginning: Boolean = false,
    viewedFrom: String?,
    playlistNameOverride: String = ""
) {
    // A non-empty override wins, and an empty one falls back to the MetaInfo playlist name or to
    // "" when that is null. For example, override "" with a null playListName yields "", while
    // override "Top" yields "Top" whatever metaInfo holds.
    val playListName = if (playlistNameOverride.isEmpty()) metaInfo.playListName ?: "" else playlistNameOverride
    // Nullable videoId, viewedFrom, logo and slug become empty strings here, while title,
    // showName, episode, info and genres are passed as they are.
    navigate(
        MainFragmentDirections.actionToPlayer(
            videoId = metaInfo.videoId.orEmpty(),
            startFromBeginning = startFromBeginning,
            title = metaInfo.title,
            showName = metaInfo.showName,
            episode = metaInfo.episode,
            info = metaInfo.info,
            genres = metaInfo.genres,
            viewedFrom = viewedFrom.orEmpty(),
            playListName = playListName,
            logo = metaInfo.logo.orEmpty(),
            slug = metaInfo.slug ?: ""
        )
    )
}

fun NavController.openLiveTvPlayer() {
    // Only the LIVE type string is given, as the first positional argument, so the other player
    // arguments keep their defaults.
    navigate(MainFragmentDirections.actionToPlayer(VideoContentType.LIVE.type))
}

fun NavController.openContent(
    isSvodBuild: Boolean,
    metaInfo: MetaInfo,
    viewedFrom: String?,
    topicName: String? = null,
    isDocuSeries: Boolean = false,
    isInfoClick: Boolean = false,
    startFromBeginning: Boolean = false,
    isLogin: Boolean = false
) {

    // A logged-in caller is never treated as behind the paywall, whatever isBehindWall says.
    val isBehindPaywall = if(isLogin) false else metaInfo.isBehindWall

    // Movies and specials go straight to the player only when they are not behind the paywall,
    // have a slug and their duration is not zero; otherwise their detail screen is opened.
    val canStreamWithCurrentMetaInfo =
        !isBehindPaywall && 
        !metaInfo.slug.isNullOrEmpty() && 
        (metaInfo.videoDuration == null || metaInfo.videoDuration != Millisecond.zero)

    // A null type only logs an error and navigates nowhere, and SERIES and PLAYLIST likewise just
    // log.
    when (metaInfo.contentType) {
        null -> Timber.e("Content type is null")

        // These four types always play directly, with no paywall, slug or duration check.
        ContentType.EXTRA,
        ContentType.PREVIEW,
        ContentType.CLIP,
        ContentType.SCENE_LIFT -> openPlayer(metaInfo = metaInfo, startFromBeginning = startFromBeginning, viewedFrom = viewedFrom)

        ContentType.VIDEO -> {
            val extraContentType: ContentType? = metaInfo.extraContentType
            val extraContentAssetId = metaInfo.extraAssetId
            // On an info click, a video carrying both an extra type and an extra asset id is
            // dispatched again as that type and asset. The nested call leaves out
            // startFromBeginning and isLogin, so both take their default of false.
            if (isInfoClick && extraContentAssetId != null && extraContentType != null) {
                openContent(
                    isSvodBuild = isSvodBuild,
                    metaInfo = metaInfo.copy(
                        contentType = extraContentType,
                        assetId = extraContentAssetId
                    ),
                    viewedFrom = viewedFrom,
                    isInfoClick = true,
                    topicName = topicName,
                    isDocuSeries = isDocuSeries
                )
            } else {
                openPlayer(metaInfo = metaInfo, startFromBeginning = startFromBeginning, viewedFrom = viewedFrom)
            }

        }

        // For example, a logged-in user with slug "abc" and a null duration plays the movie, while
        // the same movie with a zero duration opens its detail screen.
        ContentType.MOVIE -> if (canStreamWithCurrentMetaInfo) {
            openPlayer(metaInfo = metaInfo, startFromBeginning = startFromBeginning, viewedFrom = viewedFrom)
        } else {
            // Null playlist, logo and slug become empty strings, and assetId is passed unchanged.
            navigate(NavGraphMainDirections.openMovieDetail(metaInfo.assetId, metaInfo.playListName ?: "", metaInfo.logo ?: "" , metaInfo.slug ?: ""))
        }

        ContentType.SPECIAL -> if (canStreamWithCurrentMetaInfo) {
            openPlayer(metaInfo = metaInfo, startFromBeginning = startFromBeginning, viewedFrom = viewedFrom)
        } else {
            // topicName is passed through as given, including null.
            navigate(
                NavGraphMainDirections.openSpecialDetail(
                    metaInfo.assetId,
                    topicName,
                    metaInfo.playListName ?: "",
                    metaInfo.logo ?: "" ,
                    metaInfo.slug ?: ""
                )
            )
        }

        ContentType.SERIES -> Timber.e("trying to open detail screen with content type ${metaInfo.contentType}")

        ContentType.SHOW ->
            navigate(
                NavGraphMainDirections.openSeriesDetail(
                    metaInfo.assetId,
                    isDocuSeries,
                    metaInfo.playListName ?: "",
                    metaInfo.logo ?: ""
                )
            )

        ContentType.EPISODE -> {
            // SVOD builds always open the episode detail screen. Other builds open the parent
            // series detail on an info click, keyed by extraAssetId or "" when that is null, and
            // otherwise play the episode.
            if (isSvodBuild) {
                navigate(NavGraphMainDirections.openEpisodeDetail(metaInfo.assetId, playListName = metaInfo.playListName ?: ""))
            } else {
                if (isInfoClick) navigate(NavGraphMainDirections.openSeriesDetail(metaInfo.extraAssetId ?: "", isDocuSeries, metaInfo.playListName ?: ""))
                else openPlayer(metaInfo = metaInfo, startFromBeginning = startFromBeginning, viewedFrom = viewedFrom)
            }

        }

        ContentType.TOPIC ->
            navigate(NavGraphMainDirections.openTopicDetail(metaInfo.assetId, metaInfo.title, metaInfo.playListName ?: ""))

        ContentType.PLAYLIST -> Timber.e("trying to open detail screen with content type ${metaInfo.contentType}")
    }
}

/**
 * Pops back to the graph's start destination. With inclusive set, that destination is removed too.
 */
fun NavController.popToGraphStart(inclusive: Boolean = false) {
    popBackStack(graph.startDestinationId, inclusive)
}

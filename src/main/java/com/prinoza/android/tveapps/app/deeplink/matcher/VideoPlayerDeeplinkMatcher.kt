/*
 * Handles VideoPlayer and select links to a video, first reducing either form to one video id. A
 * pid link costs an episode lookup to find its video id. The VOD details and the provider sign-in
 * state then decide between the player and the auth screen. Both link forms share one pattern, and
 * their groups are read by position.
 */
package com.prinoza.android.tveapps.app.deeplink.matcher

import android.net.Uri
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.getSuccessData
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetEpisodeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.text.MatchResult
import kotlin.text.Regex
import kotlin.text.RegexOption

class VideoPlayerDeeplinkMatcher(
    private val getEpisodeUseCase: GetEpisodeUseCase,
    private val isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase,
    private val getVodVideoDetailsUseCase: GetVodVideoDetailsUseCase,
) : DeeplinkMatcher() {

    /**
     * Group numbers: 1 is the whole VideoPlayer link, 2 its id, 3 the whole select link, 4 "pid"
     * or "tpid", 5 the select id; adding a group to either constant shifts these indices.
     */
    override val pattern: Regex
        get() = ("($videoPlayerRegex)|" +
                "($selectRegex)")
            .toRegex(setOf(RegexOption.IGNORE_CASE))

    override suspend fun provideDirection(destructured: MatchResult.Destructured): DeeplinkDirection {

        // Empty when the select form matched, because a group that takes no part in the match
        // yields an empty string.
        val mainVideoId = destructured.match.groupValues[2]

        val type = destructured.match.groupValues[4]

        val episodeId = destructured.match.groupValues[5]

        // A "pid" select link carries an episode id that must be resolved to its video id
        val videoId = when {
            mainVideoId.isNotEmpty() -> mainVideoId
            // This compare ignores case, like the pattern, and "tpid" ids are used
            // directly as video ids.
            type.equals("pid", ignoreCase = true) -> {
                // The episode lookup runs on the IO dispatcher; a null video id in its result
                // throws instead of falling back.
                withContext(Dispatchers.IO) {
                    getEpisodeUseCase.invoke(
                        GetEpisodeUseCase.Params(
                            episodeId = episodeId
                        )
                    )
                }.getSuccessData().metaInfo.videoId
                    ?: throw RuntimeException("Video id is null for, episode id=$episodeId")
            }

            else -> episodeId
        }

        // getSafeData can give null, and then the paywall check below is not false, so sign-in
        // alone decides.
        val videoDetails = getVodVideoDetailsUseCase.invoke(
            GetVideoDetailsUseCase.Params(videoId = videoId)
        ).getSafeData()

        return DeeplinkDirection.RootNode(
            navDirections = if (videoDetails?.isBehindWall == false || isUserSignInWithProviderUseCase.invoke(
                    Unit
                ).getSuccessData()
            )
                NavGraphMainDirections.actionToPlayer(videoId)
            else
                NavGraphMainDirections.auth(videoId, VideoContentType.VOD)
        )
    }

    companion object {

        private const val selectRegex = "historyplus://select/(pid|tpid)/([a-z0-9]+)"
        private const val videoPlayerRegex = "historyplus://VideoPlayer/([a-z0-9]+)"

        // Base URI is the regex with its trailing id group removed
        fun buildDeeplinkUri(videoId: String) = Uri.parse(
            "${
                videoPlayerRegex.substring(
                    0,
                    videoPlayerRegex.lastIndexOf("/")
                )
            }" + "/$videoId"
        )
    }
}

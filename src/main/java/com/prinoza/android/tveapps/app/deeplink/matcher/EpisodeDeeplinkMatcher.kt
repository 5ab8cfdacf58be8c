package com.prinoza.android.tveapps.app.deeplink.matcher

import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection
import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection.RootNode
import com.prinoza.android.tveapps.core.domain.model.getSuccessData
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetEpisodeUseCase
import kotlin.text.MatchResult
import kotlin.text.Regex
import kotlin.text.RegexOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpisodeDeeplinkMatcher(
    private val getEpisodeUseCase: GetEpisodeUseCase,
    private val isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase
) : DeeplinkMatcher() {

    /**
     * Each access builds a new Regex. The ids allow only letters and digits, matched without
     * regard to case.
     */
    override val pattern: Regex
        get() = "historyplus://Show/([a-z0-9]+)/([a-z0-9]+)".toRegex(RegexOption.IGNORE_CASE)

    override suspend fun provideDirection(matchResult: MatchResult.Destructured): DeeplinkDirection {
        val seriesId = matchResult.match.groupValues[1]
        val episodeId = matchResult.match.groupValues[2]
        val videoId = withContext(Dispatchers.IO) {
            getEpisodeUseCase(GetEpisodeUseCase.Params(episodeId))
        }.getSuccessData().let {
            // An episode without a video id throws here, so no direction is built for that link.
            it.metaInfo.videoId
                ?: throw RuntimeException("Video id is null for, episode id=$episodeId, at show id=$seriesId")
        }

        // Signed-in users go straight to the player, others to the auth flow first
        val playerRootNodeNavDirections = if (isUserSignInWithProviderUseCase(Unit).getSuccessData())  {
            NavGraphMainDirections.actionToPlayer(videoId)
        } else {
            NavGraphMainDirections.auth(videoId, VideoContentType.VOD)
        }

        // The series detail is the outer node, so the player or auth screen opens on top of it.
        return RootNode(
            NavGraphMainDirections.openSeriesDetail(seriesId),
            RootNode(playerRootNodeNavDirections)
        )
    }
}

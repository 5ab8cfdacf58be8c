/*
 * Resolves a select deeplink, whose id is either a program id (pid) or a video id (tpid), into one
 * or two navigation nodes. A program id becomes a video id by loading it first as an episode and
 * then as a movie. The video details then supply the program id and type for the detail screen.
 * With modal=on only the detail node is returned; otherwise a player node for the video follows
 * it.
 */
package com.prinoza.android.tveapps.app.deeplink.matcher.svod

import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection
import com.prinoza.android.tveapps.core.domain.model.safeData
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetEpisodeUseCase

import kotlin.text.MatchResult
import kotlin.text.Regex
import kotlin.text.RegexOption

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SvodSelectDeeplinkMatcher(
    private val getEpisodeUseCase: GetEpisodeUseCase,
    private val getVodVideoDetailsUseCase: GetVodVideoDetailsUseCase,
    val getMovieDetailUseCase: GetMovieDetailUseCase,
) : SvodBaseDeeplinkMatcher() {

    override val pattern: Regex get() {
        // Group 1 is pid or tpid, group 2 is the id and group 3 is the modal value. IGNORE_CASE
        // lets the URL match in any case, which is why idType is compared ignoring case.
        return Regex(
            pattern = "historyplus://select/(pid|tpid)/([a-z0-9]+)\\?modal=([a-z0-9]+)",
            options = setOf(RegexOption.IGNORE_CASE)
        )
    }

    override suspend fun provideDirection(
        groupMatch: MatchResult.Destructured
    ): DeeplinkDirection {
        val idType = groupMatch.match.groupValues[1]
        val id = groupMatch.match.groupValues[2]
        val modal = groupMatch.match.groupValues[3]

        val videoId = if (idType.equals("pid", ignoreCase = true)) {
            // get selected Episode to determine the video id
            val episode = withContext(Dispatchers.IO) {
                getEpisodeUseCase(GetEpisodeUseCase.Params(id))
            }.safeData
            // If neither the episode lookup nor the movie lookup yields a video id, the
            // RuntimeException propagates out of provideDirection.
            episode?.metaInfo?.videoId ?: run {
                // If the episode has no video id, try to load the id as a movie
                val program = withContext(Dispatchers.IO) {
                    getMovieDetailUseCase(id)
                }.safeData
                program?.metaInfo?.videoId
                    ?: throw RuntimeException("Video id is null for program id=$id")
            }
        } else {
            id
        }
        val videoDetails = getVodVideoDetailsUseCase(GetVideoDetailsUseCase.Params(videoId)).safeData

        // Without video details, the URL id and MOVIE are used. For tpid, that id is a video id
        // rather than a program id.
        val programId = videoDetails?.programId ?: id
        val type = videoDetails?.type?.toDeeplinkDirectionType() ?: DeeplinkDirectionType.MOVIE
        // For modal, we only return 1 program node
        return if(modal == "on"){
            DeeplinkDirection.RootNode(getDirection(programId, type))
        } else{
            // For select, we need to return 2 nodes: 1 is program detail node, 1 is player node
            DeeplinkDirection.RootNode(
                getDirection(programId, type),
                DeeplinkDirection.RootNode(getDirection(videoId, DeeplinkDirectionType.PLAYER))
            )
        }
    }
}

/*
 * Resolves a video deep link into navigation. The video id and modal flag come from the URL, and
 * the video's details supply its program id and type. The result is either the program screen
 * alone or the program screen with a player node under it.
 */
package com.prinoza.android.tveapps.app.deeplink.matcher.svod

import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection
import com.prinoza.android.tveapps.core.domain.model.getSuccessData
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import kotlin.text.MatchResult
import kotlin.text.Regex
import kotlin.text.RegexOption

class SvodVideoDeeplinkMatcher(
    private val getVodVideoDetailsUseCase: GetVodVideoDetailsUseCase
) : SvodBaseDeeplinkMatcher() {
    override val pattern: Regex
        get() = Regex(
            pattern = "historyplus://videos/([a-z0-9]+)\\?modal=([a-z0-9]+)",
            options = setOf(RegexOption.IGNORE_CASE)
        )

    override suspend fun provideDirection(groups: MatchResult.Destructured): DeeplinkDirection {
        val videoId = groups.match.groupValues[1]
        // This is an exact, case-sensitive compare: modal=on gives true, while modal=ON or
        // modal=off gives false, even though both match the pattern.
        val isInModal = groups.match.groupValues[2] == "on"
        val vodDetails = getSuccessData(
            getVodVideoDetailsUseCase(GetVideoDetailsUseCase.Params(videoId))
        )
        // When the use case yields no success data, the program id falls back to an empty string
        // and the type falls back to UNDEFINED.
        val vodProgramId = vodDetails?.programId ?: ""
        val vodDetailsType = vodDetails?.type?.let { it.toDeeplinkDirectionType() }
            ?: DeeplinkDirectionType.UNDEFINED

        // Outside the modal the player is opened on top of the program screen
        return if (isInModal)
            // In this branch the video id from the URL is not used.
            DeeplinkDirection.RootNode(getDirection(vodProgramId, vodDetailsType))
        else
            DeeplinkDirection.RootNode(
                getDirection(vodProgramId, vodDetailsType),
                DeeplinkDirection.RootNode(getDirection(videoId, DeeplinkDirectionType.PLAYER))
            )
    }
}

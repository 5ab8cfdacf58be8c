package com.prinoza.android.tveapps.app.deeplink.matcher

import android.net.Uri
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection
import kotlin.text.MatchResult
import kotlin.text.Regex
import kotlin.text.RegexOption

object SeriesDetailDeeplinkMatcher : DeeplinkMatcher() {
    
    private const val seriesDetailRegex = "historyplus://Show/([a-z0-9]+)"

    /**
     * The getter compiles a new Regex each time it is read.
     */
    override val pattern: Regex
        get() = seriesDetailRegex.toRegex(setOf(RegexOption.IGNORE_CASE))

    override suspend fun provideDirection(destructured: MatchResult.Destructured): DeeplinkDirection {
        val showId = destructured.match.groupValues[1]

        return DeeplinkDirection.RootNode(
            navDirections = NavGraphMainDirections.openSeriesDetail(
                id = showId
            )
        )
    }

    // Base URI is the regex with its trailing id group removed
    fun buildDeeplinkUri(seriesId: String) = Uri.parse(
        "${
            seriesDetailRegex.substring(
                0,
                seriesDetailRegex.lastIndexOf("/")
            )
        }" + "/$seriesId"
    )
}

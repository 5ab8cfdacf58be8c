package com.prinoza.android.tveapps.app.deeplink.matcher

import android.net.Uri
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection
import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection.RootNode
import kotlin.text.MatchResult
import kotlin.text.Regex
import kotlin.text.RegexOption

object MovieDetailDeeplinkMatcher : DeeplinkMatcher() {

    private const val movieDetailRegex = "historyplus://Movie/([a-z0-9]+)"

    override val pattern: Regex get() = movieDetailRegex.toRegex(RegexOption.IGNORE_CASE)

    override suspend fun provideDirection(matchResult: MatchResult.Destructured): DeeplinkDirection {
        // Group 1 holds the movie id, despite the variable's name.
        val seriesId = matchResult.match.groupValues[1]
        return RootNode(NavGraphMainDirections.openMovieDetail(seriesId))
    }

    // Replaces the id group of the pattern with the given movie id
    fun buildDeeplinkUri(movieId: String): Uri {
        return Uri.parse(
            movieDetailRegex
                .removeRange(movieDetailRegex.lastIndexOf("/"), movieDetailRegex.length)
                .plus("/$movieId")
        )
    }
}

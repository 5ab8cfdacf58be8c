package com.prinoza.android.tveapps.app.deeplink.matcher.svod

import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection

import kotlin.text.MatchResult
import kotlin.text.Regex
import kotlin.text.RegexOption

class SvodSeriesDetailDeeplinkMatcher : SvodBaseDeeplinkMatcher() {

    override val pattern: Regex get() {
        return Regex("historyplus://series/([a-z0-9]+)", options = setOf(RegexOption.IGNORE_CASE))
    }

    override suspend fun provideDirection(
        groupMatch: MatchResult.Destructured
    ): DeeplinkDirection {
        // Group 1 is the series id, made of letters and digits in any case.
        val id = groupMatch.match.groupValues[1]
        // This is a single root node with no player node after it.
        return DeeplinkDirection.RootNode(getDirection(id, DeeplinkDirectionType.SERIES))
    }
}

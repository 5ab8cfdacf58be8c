package com.prinoza.android.tveapps.app.deeplink.matcher.svod

import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection

import kotlin.text.MatchResult
import kotlin.text.Regex
import kotlin.text.RegexOption

class SvodSpecialDetailDeeplinkMatcher : SvodBaseDeeplinkMatcher() {

    override val pattern: Regex get() {
        return Regex("historyplus://specials/([a-z0-9]+)", options = setOf(RegexOption.IGNORE_CASE))
    }

    override suspend fun provideDirection(groupMatch: MatchResult.Destructured): DeeplinkDirection {
        // Group 1 is the special id, made of letters and digits in any case.
        val specialId = groupMatch.match.groupValues[1]
        // This is a single root node that opens special detail only.
        return DeeplinkDirection.RootNode(getDirection(specialId, DeeplinkDirectionType.SPECIAL))
    }
}

package com.prinoza.android.tveapps.app.deeplink.matcher

import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection
import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection.RootNode
import com.prinoza.android.tveapps.app.feature.main.TabItem
import kotlin.text.MatchResult
import kotlin.text.Regex
import kotlin.text.RegexOption

open class MainDeeplinkMatcher : DeeplinkMatcher() {
    override val pattern: Regex get() = ("historyplus://" + TabItem.values().joinToString(separator = "|", prefix = "(", postfix = ")") {
        it.name
    }).toRegex(RegexOption.IGNORE_CASE)

    override suspend fun provideDirection(matchResult: MatchResult.Destructured): DeeplinkDirection {
        val tabString = matchResult.match.groupValues[1]
        // The comparison ignores case to match the pattern. If nothing matches, HOME is used and
        // false is passed as the second argument.
        val tab = TabItem.values().find { it.name.equals(tabString, ignoreCase = true) }
        return RootNode(
            NavGraphMainDirections.openMainTab(
                tab ?: TabItem.HOME,
                tab != null
            )
        )
    }
}

/*
 * Base type for a deeplink: a subclass exposes a regex, then turns that regex's match into a
 * navigation direction while suspending.
 */
package com.prinoza.android.tveapps.app.deeplink.matcher

import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection
import java.io.IOException
import kotlin.text.MatchResult
import kotlin.text.Regex

abstract class DeeplinkMatcher {
    abstract val pattern: Regex

    @Throws(IOException::class)
    abstract suspend fun provideDirection(matchResult: MatchResult.Destructured): DeeplinkDirection
}

/*
 * Turns a topic deep link into a root navigation direction: the topic id comes from the URL, and
 * its title is fetched from the documentary repository and passed on with it.
 */
package com.prinoza.android.tveapps.app.deeplink.matcher.svod

import com.prinoza.android.tveapps.app.deeplink.DeeplinkDirection
import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import kotlin.text.MatchResult
import kotlin.text.Regex
import kotlin.text.RegexOption

class SvodTopicDetailDeeplinkMatcher(
    private val documentaryRepository: DocumentaryRepository
) : SvodBaseDeeplinkMatcher() {
    override val pattern: Regex
        get() = Regex(
            pattern = "historyplus://topics/([a-z0-9]+)",
            options = setOf(RegexOption.IGNORE_CASE)
        )

    override suspend fun provideDirection(groups: MatchResult.Destructured): DeeplinkDirection {
        val topicId = groups.match.groupValues[1]
        val topic = documentaryRepository.getTopicDetails(topicId)
        // This is null when the repository returns no topic, and the direction is still built from
        // the id alone.
        val topicTitle = topic?.title
        return DeeplinkDirection.RootNode(
            getDirection(
                id = topicId,
                deeplinkDirectionType = DeeplinkDirectionType.TOPIC,
                topicTitle = topicTitle
            )
        )
    }
}

package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The videos the viewer started and did not finish.
 */
@JsonClass(generateAdapter = true)
data class ContinueWatchingScreenItem(
    val items: List<Video?>?
) : ScreenItem()

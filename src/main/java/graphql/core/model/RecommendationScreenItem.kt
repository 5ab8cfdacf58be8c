package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A row of recommended items.
 */
@JsonClass(generateAdapter = true)
data class RecommendationScreenItem(
    val recommendationId: String?,
    val slug: String?,
    @Json(name = "display_title") val displayTitle: String?,
    val type: String?,
    val genre: String?,
    val doc: RecommendationDoc?
) : ScreenItem()

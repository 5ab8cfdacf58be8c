package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The preview videos of a season that has no episodes yet.
 */
@JsonClass(generateAdapter = true)
data class ListMapSeasonPreview(
    val doc: ListMapDoc?
) : ListMap()

package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A list shown as featured tiles.
 */
@JsonClass(generateAdapter = true)
data class ListMapFeaturedList(
    val doc: ListMapDoc?
) : ListMap()

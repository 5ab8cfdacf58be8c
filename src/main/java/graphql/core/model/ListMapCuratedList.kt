package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A curated list shown as a row.
 */
@JsonClass(generateAdapter = true)
data class ListMapCuratedList(
    val doc: ListMapDoc?
) : ListMap()

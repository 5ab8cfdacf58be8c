package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The location of a featured section and its list.
 */
@JsonClass(generateAdapter = true)
data class LocationListItem(
    val __typename: String?,
    val lists: LocationList?
)

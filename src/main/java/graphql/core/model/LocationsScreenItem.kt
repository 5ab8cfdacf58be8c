package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A section of featured tiles placed at a location.
 */
@JsonClass(generateAdapter = true)
data class LocationsScreenItem(
    @Json(name = "locationId") val id: String?,
    @Json(name = "title") val displayTitle: String?,
    val slug: String?,
    val location: LocationListItem?,
    val subtitle: String? = null
) : ScreenItem()

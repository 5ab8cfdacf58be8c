package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Data object used for our moshi generated object
 */
@JsonClass(generateAdapter = true)
data class ScreensItems(val screenItems: List<ScreenItem>?)

/*
 * ListMap subtype picked by listMapAdapter when __typename is "ListMapSeriesPreview".
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListMapSeriesPreview(val list: String?) : ListMap()

package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The items the viewer saved.
 */
@JsonClass(generateAdapter = true)
data class MyListScreenItem(
    val items: List<MyListItem?>?
) : ScreenItem()

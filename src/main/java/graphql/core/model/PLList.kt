/*
 * Wraps one playlist read from the JSON key list, which may be null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PLList(val list: PlaylistData?)

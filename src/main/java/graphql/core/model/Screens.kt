/*
 * Groups screen IDs, a slug and nested configuration objects, all decoded by a Moshi-generated
 * adapter; every field, the carousel list included, defaults to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Screens(
    val homeScreenID: String? = null,
    val seriesScreenID: String? = null,
    val moviesScreenID: String? = null,
    val LMNMoviesSlug: String? = null,
    val documentaryScreenID: String? = null,
    val singleSignOn: SingleSignOn? = null,
    val roadblock: RoadBlock? = null,
    val chooseAPlan: ChooseAPlan? = null,
    val livetv: LiveTv? = null,
    val carousel: List<Carousel>? = null,
)

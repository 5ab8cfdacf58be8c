package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The Amazon A9 ads application key.
 */
@JsonClass(generateAdapter = true)
data class AmazonA9(
    val appKey: String? = null
)

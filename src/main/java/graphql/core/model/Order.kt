package graphql.core.model

import com.squareup.moshi.Json

/**
 * enum to hold the order types
 */
enum class Order(val type: String) {
    /**
     * type holds the lowercase string form of each order.
     */
    @Json(name = "ascending")
    ASCENDING("ascending"),
    @Json(name = "descending")
    DESCENDING("descending")
}

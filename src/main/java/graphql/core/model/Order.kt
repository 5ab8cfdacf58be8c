package graphql.core.model

/**
 * enum to hold the order types
 */
enum class Order(val type: String) {
    /**
     * type holds the lowercase string form of each order.
     */
    ASCENDING("ascending"),
    DESCENDING("descending")
}

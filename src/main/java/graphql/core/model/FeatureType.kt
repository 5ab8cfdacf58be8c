package graphql.core.model

/**
 * Enum with all possible feature content types and a lookup by their type string.
 */
enum class FeatureType(val type: String) {

    SHOW("show"),
    LINK("link"),
    EPISODE("episode"),
    PLAYLIST("playlist"),
    MOVIE("movie"),
    VIDEO("video"),
    SPECIAL("special"),
    MVPD_MESSAGING("mvpd_messaging"),
    UNDEFINED("");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "Show" or any unlisted string returns
         * UNDEFINED.
         */
        fun getByType(type: String?): FeatureType {
            return values().firstOrNull { it.type == type } ?: UNDEFINED
        }
    }
}

package graphql.core.model

/**
 * enum to hold the program types
 */
enum class ProgramType(val type: String) {
    SERIES("series"),
    SEASON("season"),
    EPISODE("episode"),
    MOVIE("movie"),
    EXTRA("extra"),
    SPECIAL("special"),
    /**
     * The string for UNDEFINED is "video", so getByType("video") also returns UNDEFINED.
     */
    UNDEFINED("video");


    /**
     * Companion object used for finding the program type that has a type that matches the provided one.
     * @param type provided type
     * @return program type of that matches, of UNDEFINED if no type is found
     */
    companion object {
        /**
         * Matching is exact and case-sensitive; null or unmatched input returns UNDEFINED.
         */
        fun getByType(type: String?): ProgramType {
            ProgramType.values().forEach {
                if (it.type == type) {
                    return@getByType it
                }
            }

            return@getByType UNDEFINED;
        }
    }
}

/*
 * Maps label strings to video types, falling back to UNDEFINED.
 */
package graphql.core.model

enum class VideoType(val type: String) {
    CLIP("Clip"),
    EPISODE("Episode"),
    MOVIE("Movie"),
    PREVIEW("Preview"),
    SCENE_LIFT("Scene Lift"),
    SPECIAL("Special"),
    UNDEFINED("");

    companion object {
        /**
         * The match is exact and case-sensitive: "Scene Lift" gives SCENE_LIFT, while "clip" gives
         * UNDEFINED.
         */
        fun getByType(type: String?): VideoType = values().firstOrNull { it.type == type } ?: UNDEFINED
    }
}

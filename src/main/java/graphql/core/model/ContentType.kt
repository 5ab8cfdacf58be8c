/*
 * Maps each content kind to its type string; LIVE uses "LiveStream".
 */
package graphql.core.model

enum class ContentType(val type: String) {
    VOD("VOD"),
    LIVE("LiveStream")
}

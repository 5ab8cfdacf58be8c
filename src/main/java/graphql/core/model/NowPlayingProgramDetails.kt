/*
 * Holds the details of a now-playing program as required strings, so Moshi's generated adapter
 * rejects any missing or null field.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NowPlayingProgramDetails(
        val id: String,
        val title: String,
        val description: String,
        val rating: String,
        val network: String,
        val analyticsTitle: String,
        val programType: String,
        val genres: String
)

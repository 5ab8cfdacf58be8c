/*
 * Holds one season parsed from JSON, with its episodes, extras, video counts and display settings.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects JSON without a non-null id; the other fields are nullable, so any
 * that are absent become null.
 */
@JsonClass(generateAdapter = true)
data class Season(
        val id: String,
        val tvSeasonNumber: Int?,
        val seasonExtras: SeasonExtras?,
        val summary: VideoCountSummary?,
        val episodes: List<Episode>?,
        val displayMetadata: SeriesDisplayMetadata?
)

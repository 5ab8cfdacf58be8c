package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The Nielsen measurement text shown in settings.
 */
@JsonClass(generateAdapter = true)
data class SettingsNielsen(
    val description: String? = null
)

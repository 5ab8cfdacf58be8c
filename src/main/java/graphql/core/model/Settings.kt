package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Texts of the settings screens; a null section hides its screen.
 */
@JsonClass(generateAdapter = true)
data class Settings(
    val contact: Contact? = null,
    val legal: Legal? = null,
    val accessibility: Accessibility? = null,
    val nielsen: SettingsNielsen? = null
)

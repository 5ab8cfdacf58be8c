package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * The app configuration: brand, vendor keys, native app versions and settings texts.
 */
@JsonClass(generateAdapter = true)
data class Config(
    val brand: Brand? = null,
    val vendor: Vendor? = null,
    val native: Native? = null,
    val settings: Settings? = null
)

/*
 * Newsletter entry parsed by Moshi. Every field defaults to an empty string, so absent keys still
 * parse, and source reads the source_mobile key.
 */
package com.prinoza.android.tveapps.core.domain.model.newsletter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Newsletter(
    val id: String = "",
    val slug: String = "",
    @Json(name = "subscription_id")
    val subscriptionId: String = "",
    @Json(name = "source_mobile")
    val source: String = ""
)

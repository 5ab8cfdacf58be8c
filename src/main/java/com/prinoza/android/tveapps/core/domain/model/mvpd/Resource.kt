/*
 * Moshi model of whether a resource is authorized. The error field is non-null, so JSON without it
 * fails to parse.
 */
package com.prinoza.android.tveapps.core.domain.model.mvpd

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Resource(
	@field:Json(name = "authorized") val authorized: Boolean,
	@field:Json(name = "error") val error: Error,
	@field:Json(name = "id") val id: String
)

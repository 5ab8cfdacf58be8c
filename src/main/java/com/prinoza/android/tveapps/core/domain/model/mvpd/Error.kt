/*
 * Moshi model of an error object. Every field is non-null and has no default, so the generated
 * adapter fails on JSON that lacks any of the seven keys.
 */
package com.prinoza.android.tveapps.core.domain.model.mvpd

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
	@field:Json(name = "action") val action: String,
	@field:Json(name = "code") val code: String,
	@field:Json(name = "details") val details: String,
	@field:Json(name = "helpUrl") val helpUrl: String,
	@field:Json(name = "message") val message: String,
	@field:Json(name = "status") val status: Int,
	@field:Json(name = "trace") val trace: String
)

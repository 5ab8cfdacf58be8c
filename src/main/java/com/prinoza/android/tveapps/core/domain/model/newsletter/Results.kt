/*
 * Result payload whose message is nullable, so it may be absent.
 */
package com.prinoza.android.tveapps.core.domain.model.newsletter

data class Results(
    val message: String?
)

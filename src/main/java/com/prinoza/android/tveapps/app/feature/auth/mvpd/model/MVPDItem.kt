/*
 * Holds the identifier, display name and logo address of one MVPD choice.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.model

data class MVPDItem(
    val id: String,
    val name: String,
    val logoUrl: String
)

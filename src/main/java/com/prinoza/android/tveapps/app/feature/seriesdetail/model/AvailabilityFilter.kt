/*
 * One authorization filter choice with its label, accessibility text and selected flag.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail.model

data class AvailabilityFilter(
    val title: String,
    val type: AuthFilter,
    val contentDescription: String,
    val isSelected: Boolean,
)

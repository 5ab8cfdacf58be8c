/*
 * Holds the Parcelable texts for the expanded detail dialog; only background is required, and
 * every other field defaults to null.
 */
package com.prinoza.android.tveapps.app.feature.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpandedDialogParams(
    val background: String,
    val expired: String? = null,
    val title: String? = null,
    val info: String? = null,
    val genres: String? = null,
    val description: String? = null
) : Parcelable

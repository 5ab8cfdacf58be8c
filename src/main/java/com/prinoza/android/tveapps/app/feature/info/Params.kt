/*
 * These are the Parcelable arguments for the info dialog. requestKey routes the result, and a null
 * icon or negative title means the fragment never shows that view.
 */
package com.prinoza.android.tveapps.app.feature.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Params(
    val requestKey: String,
    val iconRes: Int? = null,
    val title: String? = null,
    val message: String? = null,
    val positiveButtonTitle: String? = null,
    val negativeButtonTitle: String? = null,
) : Parcelable

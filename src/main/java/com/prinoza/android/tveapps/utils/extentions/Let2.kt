package com.prinoza.android.tveapps.utils.extentions

/**
 * Runs block only when both values are non-null; otherwise null.
 */
inline fun <A, B, R> let2(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null

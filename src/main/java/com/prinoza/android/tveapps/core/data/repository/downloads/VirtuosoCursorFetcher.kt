package com.prinoza.android.tveapps.core.data.repository.downloads

import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Reads one of the download engine's asset lists; null when the engine's provider answers nothing.
 */
class VirtuosoCursorFetcher(
    private val context: Context,
    private val uri: Uri,
) {
    fun fetchCursor(): Cursor? = context.contentResolver.query(uri, null, null, null, null)
}

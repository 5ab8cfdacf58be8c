/*
 * Declares the contract for downloaded videos: observable lists and state, lookup by asset id, the
 * download lifecycle commands, and storing playback progress. FakeDownloadsRepository implements
 * it as a no-op.
 */
package com.prinoza.android.tveapps.core.data.repository.downloads

import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadsState

import kotlinx.coroutines.flow.StateFlow

import com.prinoza.android.tveapps.utils.model.Second

interface DownloadsRepository {
    /**
     * The list is nullable, so observers must handle null as well as an empty list.
     */
    val downloads: StateFlow<List<DownloadItem>?>
    fun fetchDownloads()
    suspend fun getDownloadItem(assetId: String): DownloadItem?
    val downloadsState: StateFlow<DownloadsState?>
    suspend fun addDownloadCandidate(downloadItem: DownloadItem)
    suspend fun downloadVideo(url: String, assetId: String, metadata: String): Boolean
    fun pauseDownload(assetId: String)
    fun resumeDownload(assetId: String)
    fun deleteDownload(assetId: String)

    suspend fun updateVideoProgress(assetId: String, progress: Second)
}

/*
 * Implements DownloadsRepository as a no-op. Every command does nothing, lookups return null,
 * downloadVideo returns false, and both flows hold null.
 */
package com.prinoza.android.tveapps.core.data.repository.downloads

import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadsState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import com.prinoza.android.tveapps.utils.model.Second

class FakeDownloadsRepository : DownloadsRepository {
    /**
     * The getter builds a new MutableStateFlow on each access, so two reads give different flow
     * objects. Each flow stays null because no code keeps its mutable side.
     */
    override val downloads: StateFlow<List<DownloadItem>?>
        get() = MutableStateFlow<List<DownloadItem>?>(null).asStateFlow()

    override fun fetchDownloads() {

    }

    override suspend fun getDownloadItem(assetId: String): DownloadItem? {
        return null
    }

    override val downloadsState: StateFlow<DownloadsState?>
        get() = MutableStateFlow<DownloadsState?>(null).asStateFlow()

    override suspend fun addDownloadCandidate(downloadItem: DownloadItem) {

    }

    /**
     * Returns false whatever url, assetId or metadata is passed in.
     */
    override suspend fun downloadVideo(url: String, assetId: String, metadata: String): Boolean {
        return false
    }

    override fun pauseDownload(assetId: String) {

    }

    override fun resumeDownload(assetId: String) {

    }

    override fun deleteDownload(assetId: String) {

    }

    override suspend fun updateVideoProgress(assetId: String, progress: Second) {

    }
}

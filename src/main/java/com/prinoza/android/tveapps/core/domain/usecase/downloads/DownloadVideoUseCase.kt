/*
 * Registers a pending download entry from the caller's title and preview image, then fetches VOD
 * details and a CDN decision, builds an ad-free URL, and passes it to the downloads repository
 * with JSON metadata. The work runs on the IO dispatcher. The entry is added before any lookup, so
 * every later failure path has a row to remove with deleteDownload. A failed result, null details,
 * a null or empty public URL, or an empty final URL each delete the entry and return false.
 * Otherwise the result is the repository's download outcome, and a false outcome also deletes the
 * entry.
 */
package com.prinoza.android.tveapps.core.domain.usecase.downloads

import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadCandidateData
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildFinalPlayerUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetCDNDecisionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns true only when downloadVideo reports success; callers get no reason for a false.
 */
class DownloadVideoUseCase(
    private val downloadsRepository: DownloadsRepository,
    private val getVideoDetailsUseCase: GetVodVideoDetailsUseCase,
    private val getCDNDecisionUseCase: GetCDNDecisionUseCase,
    private val buildFinalPlayerUrlUseCase: BuildFinalPlayerUrlUseCase,
    private val moshi: Moshi,
) : UseCase<DownloadVideoUseCase.Params, Boolean>() {
    override suspend fun run(params: Params): Boolean = withContext(Dispatchers.IO) {
        val downloadId = params.videoId
        // The placeholder starts from DownloadItem.empty() with PENDING status and only the title
        // and preview image set. Its assetId is videoId, the same key that every later
        // deleteDownload and downloadVideo call uses.
        downloadsRepository.addDownloadCandidate(
            DownloadItem.empty().copy(
                assetId = downloadId,
                downloadStatus = DownloadItem.DownloadStatus.PENDING,
                metadata = DownloadItem.MetaData(
                    VideoDetails(
                        previewImageUrl = params.downloadCandidateData.previewUrl,
                        title = params.downloadCandidateData.title,
                    )
                )
            )
        )

        val videoDetailsResult = getVideoDetailsUseCase(GetVideoDetailsUseCase.Params(downloadId))
        // The CDN decision takes no input, so it is requested alongside the details rather than
        // after them.
        val cdnResponse = getCDNDecisionUseCase(Unit)

        // if either of them is not successful, delete the download item
        if (videoDetailsResult !is DataResult.Success || cdnResponse !is DataResult.Success) {
            downloadsRepository.deleteDownload(params.videoId)
            return@withContext false
        }

        val videoDetails = videoDetailsResult.data

        // if the video details are null, delete the download item
        if (videoDetails == null) {
            downloadsRepository.deleteDownload(params.videoId)
            return@withContext false
        }

        val videoUrl = videoDetails.publicUrl
        val cdn = cdnResponse.data

        // isNullOrEmpty treats both a null and an empty publicUrl as having no source to download.
        if (videoUrl.isNullOrEmpty()) {
            downloadsRepository.deleteDownload(params.videoId)
            return@withContext false
        }

        // A download is requested without ads. An error result or an empty string both abort the
        // download.
        val finalUrl = buildFinalPlayerUrlUseCase(
            BuildFinalPlayerUrlUseCase.Params(
                url = videoUrl,
                video = videoDetails,
                cdnResponse = cdn,
                withAds = false
            )
        )

        if (finalUrl !is DataResult.Success) {
            downloadsRepository.deleteDownload(params.videoId)
            return@withContext false
        }

        if (finalUrl.data.isEmpty()) {
            downloadsRepository.deleteDownload(params.videoId)
            return@withContext false
        }

        // The caller's title and preview URL replace the fetched ones, so the saved metadata
        // matches what the pending entry showed.
        val metaDataToBeSaved = buildMetadata(
            videoDetails.copy(
                previewImageUrl = params.downloadCandidateData.previewUrl,
                title = params.downloadCandidateData.title
            )
        )

        val downloadResult = downloadsRepository.downloadVideo(
            finalUrl.data,
            params.videoId,
            metaDataToBeSaved
        )

        // The entry is removed on failure, but the repository's boolean is returned unchanged in
        // both cases.
        if (!downloadResult) {
            downloadsRepository.deleteDownload(params.videoId)
        }
        return@withContext downloadResult
    }

    /**
     * Wraps the details in MetaData and serializes them to a JSON string with a Moshi adapter
     * looked up on each call.
     */
    private fun buildMetadata(details: VideoDetails): String {
        val metaData = DownloadItem.MetaData(
            details
        )

        val jsonAdapter = moshi.adapter(DownloadItem.MetaData::class.java)
        return jsonAdapter.toJson(metaData)
    }

    data class Params(
        val videoId: String,
        val downloadCandidateData: DownloadCandidateData
    )
}

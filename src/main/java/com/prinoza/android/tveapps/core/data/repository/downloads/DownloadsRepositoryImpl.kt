/*
 * Manages offline video downloads through the Virtuoso engine and publishes them as StateFlows of
 * DownloadItem lists and engine health. The init block reads vendor config, registers this object
 * as the engine's queue observer, starts and binds the engine, then keeps bitrate, cellular quota
 * and health state in step with settings and connectivity. Lists come from fetch, which reads the
 * engine's downloaded, queue and expired content providers and appends local candidates; engine
 * callbacks then patch single items or trigger a refetch. downloadMutex serializes candidate
 * changes, fetches and most asset manager calls, and the public downloads flow overlays the latest
 * engine state on each item.
 */
package com.prinoza.android.tveapps.core.data.repository.downloads

import android.content.Context
import android.net.Uri
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem.DownloadStatus
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadsState
import com.prinoza.android.tveapps.core.domain.model.downloads.VideoQuality
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.utils.extentions.percentOf
import com.prinoza.android.tveapps.utils.model.Second
import com.penthera.virtuososdk.client.IAsset
import com.penthera.virtuososdk.client.IFile
import com.penthera.virtuososdk.client.IIdentifier
import com.penthera.virtuososdk.client.IQueue
import com.penthera.virtuososdk.client.ISegmentedAsset
import com.penthera.virtuososdk.client.ISegmentedAssetFromParserObserver
import com.penthera.virtuososdk.client.Observers
import com.penthera.virtuososdk.client.Virtuoso
import com.penthera.virtuososdk.client.builders.HLSAssetBuilder
import com.squareup.moshi.Moshi
import java.net.MalformedURLException
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Acts both as the repository and as the engine's queue observer, so engine callbacks arrive here
 * and are turned into list updates.
 */
class DownloadsRepositoryImpl(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val moshi: Moshi,
    private val configRepository: ConfigRepository,
    private val settingsRepository: SettingsRepository,
) : DownloadsRepository, Observers.IQueueObserver {

    companion object {
        private const val BATTERY_THRESHOLD = 0.01f

        /**
         * Bitrates passed to desiredVideoBitrate for the LOW, MEDIUM and HIGH VideoQuality
         * settings.
         */
        private const val DESIRED_BITRATE_LOW = 500000
        private const val DESIRED_BITRATE_MEDIUM = 1500000

        private const val DESIRED_BITRATE_HIGH = 4000000
        /**
         * Quota applied when cellular data is enabled; disabling it sets the quota to 0 instead.
         */
        private const val CELLULAR_DATA_QUOTA_MAX = 1_000_000_000_000L
    }

    /**
     * Latest snapshot of the engine's health checks; it stays null until emitDownloadsState first
     * runs.
     */
    private val _downloadsState = MutableStateFlow<DownloadsState?>(null)
    /**
     * Raw list as last built by fetch or patched by getUpdatedDownloads; it stays null until the
     * first of these runs.
     */
    private val _downloads = MutableStateFlow<List<DownloadItem>?>(null)

    /**
     * Items shown in the list before the engine knows about them. An entry is removed when an
     * engine callback reports the same assetId or when it is deleted.
     */
    private val downloadCandidates: MutableSet<DownloadItem> = mutableSetOf()

    /**
     * Created eagerly with the constructor's Context, so the engine object exists before init
     * finishes its startup coroutine.
     */
    private val virtuoso = Virtuoso(context)

    // Serializes downloads, candidate updates and asset manager operations
    private val downloadMutex = Mutex()
    /**
     * Marks the assetId whose download request is in flight, so a repeated downloadVideo for it
     * returns false. It is cleared on failure, or 100 ms after any engine item callback.
     */
    private var tempDownloadItem: DownloadItem? = null
    /**
     * Starts at HIGH until the video quality setting first emits; it is read each time a download
     * is built.
     */
    private var videoQuality = DESIRED_BITRATE_HIGH

    override val downloadsState: StateFlow<DownloadsState?>
        get() = _downloadsState

    /**
     * All startup runs in one coroutine on the injected scope, so the engine is not started when
     * the constructor returns.
     */
    init {
        coroutineScope.launch {
            val config = configRepository.getConfig()
            val domain = config.vendor?.penthera?.url.orEmpty()
            // A missing vendor URL gives just "/", which URL() in start rejects; the throw is
            // caught there and logged, and startup is skipped.
            val url = "$domain/"
            val publicKey = config.vendor?.penthera?.publicKey.orEmpty()
            val privateKey = config.vendor?.penthera?.privateKey.orEmpty()
            val userId = config.vendor?.penthera?.user.orEmpty()

            // The observer is added before startup so that queue callbacks raised during or after
            // startup reach this class.
            virtuoso.addObserver(this@DownloadsRepositoryImpl)
            start(url, userId, publicKey, privateKey)

            // Binds the engine service once startup has been attempted; pause is the matching
            // unbind.
            resume()

            updateEngineSettings()

            // Each emission only changes the bitrate used for later downloads; assets already
            // queued keep theirs.
            settingsRepository.observeVideoQuality().onEach {
                videoQuality = when (it) {
                    VideoQuality.LOW -> DESIRED_BITRATE_LOW
                    VideoQuality.MEDIUM -> DESIRED_BITRATE_MEDIUM
                    VideoQuality.HIGH -> DESIRED_BITRATE_HIGH
                }
            }.launchIn(coroutineScope)

            // Both branches restart the cellular quota period after setting the quota, so the new
            // limit counts from now.
            settingsRepository.observeIsCellularDataEnable().onEach { isCellularDataEnabled ->
                if (isCellularDataEnabled) {
                    virtuoso.settings.cellularDataQuota = CELLULAR_DATA_QUOTA_MAX
                    virtuoso.settings.resetCellularDataQuotaStart()
                } else {
                    virtuoso.settings.cellularDataQuota = 0
                    virtuoso.settings.resetCellularDataQuotaStart()
                }
            }.launchIn(coroutineScope)

            // Each connectivity change takes a fresh health snapshot, which re-evaluates item
            // statuses in downloads.
            InternetConnectionObserver.connectionState.onEach {
                emitDownloadsState()
            }.launchIn(coroutineScope)
        }
    }

    /**
     * A single flow that starts at null and collects eagerly for the life of coroutineScope.
     */
    override val downloads: StateFlow<List<DownloadItem>?> =
        combine(_downloads, downloadsState, ::mapGeneralDownloadsErrors)
            .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /**
     * Public so a caller can start the engine again with other credentials. The engine's device id
     * is reused, and any Throwable, including a malformed URL, is only logged.
     */
    fun start(
        baseUrl: String,
        userId: String,
        publicKey: String,
        privateKey: String
    ) {
        // Only start up when the backplane is not authenticated yet
        if (virtuoso.backplane.authenticationStatus == 0) {
            try {
                virtuoso.startup(
                    URL(baseUrl),
                    virtuoso.backplane.settings.deviceId,
                    null,
                    publicKey,
                    privateKey,
                    null
                )

                // Publishes the engine's health straight after startup, so downloads no longer
                // sees a null state and stops forcing ERROR on every item.
                emitDownloadsState()
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

    private fun updateEngineSettings() {
        virtuoso.settings.batteryThreshold = BATTERY_THRESHOLD
    }

    /**
     * Called from init and meant to pair with pause across the host's lifecycle.
     */
    fun resume() {
        virtuoso.onResume()
        virtuoso.service.bind()
    }

    fun pause() {
        virtuoso.onPause()
        virtuoso.service.unbind()
    }

    /**
     * Holds the mutex until the engine's parser observer answers, so concurrent calls run one at a
     * time. Returns false if a non-candidate item already has this assetId, or if the same assetId
     * is still marked in flight.
     */
    override suspend fun downloadVideo(url: String, assetId: String, metadata: String): Boolean {
        return downloadMutex.withLock {
            if (isDownloaded(assetId)) {
                false
            } else {
                // Example: two calls for the same asset before the engine reports back leave the
                // second returning false without another request.
                if (assetId != tempDownloadItem?.assetId) {
                    tempDownloadItem = DownloadItem.empty().copy(assetId = assetId)
                    // Returning from inside withLock still releases the mutex, because withLock
                    // unlocks in a finally block.
                    return download(url, assetId, metadata)
                } else {
                    false
                }
            }
        }
    }

    /**
     * Falls back to fetch when no list has been published yet; it is only called while the caller
     * holds the mutex, since fetch takes no lock itself.
     */
    private suspend fun isDownloaded(assetId: String): Boolean {
        val downloads = _downloads.value ?: fetch()
        // Candidates are skipped, so an asset that is only a candidate can still be downloaded.
        return downloads.any { it.isCandidate.not() && it.assetId == assetId }
    }

    /**
     * Suspends until the engine's parser observer calls complete or the URL fails to parse, then
     * resumes with whether an asset was created.
     */
    private suspend fun download(url: String, assetId: String, metadata: String): Boolean {
        return suspendCoroutine { cont ->
            val observer: ISegmentedAssetFromParserObserver =
                object : ISegmentedAssetFromParserObserver {
                    override fun complete(
                        asset: ISegmentedAsset?,
                        status: Int,
                        isQueued: Boolean
                    ) {
                        // A non-null asset counts as success whatever the status and isQueued
                        // values are; on failure the in-flight marker is cleared so a retry is
                        // allowed.
                        if (asset != null) {
                            cont.resume(true)
                        } else {
                            tempDownloadItem = null
                            cont.resume(false)
                        }
                    }
                }

            // The asset is queued at once with encryption keys, the current videoQuality bitrate
            // and the caller's metadata string.
            try {
                val manifestUrl = URL(url)
                virtuoso.assetManager?.createHLSSegmentedAssetAsync(
                    HLSAssetBuilder()
                        .assetId(assetId)
                        .manifestUrl(manifestUrl)
                        .downloadEncryptionKeys(true)
                        .assetObserver(observer)
                        .addToQueue(true)
                        .desiredVideoBitrate(videoQuality)
                        .withMetadata(metadata)
                        .withPermissionObserver(object : IQueue.IQueuedAssetPermissionObserver {
                            override fun onQueuedWithAssetPermission(
                                hasPermissionToQueue: Boolean,
                                queued: Boolean,
                                asset: IAsset,
                                denialStatus: Int
                            ) {
                                // Queue permission result is not handled
                            }
                        })
                        .build()
                )
            } catch (e: MalformedURLException) {
                // Only a malformed manifest URL is caught here; the marker is cleared so the same
                // asset can be requested again.
                Timber.e(e)
                tempDownloadItem = null
                cont.resume(false)
            }
        }
    }

    /**
     * Runs on the IO dispatcher under the mutex because fetch queries three content providers;
     * callers get no result, only a new emission on downloads.
     */
    override fun fetchDownloads() {
        coroutineScope.launch(Dispatchers.IO) {
            downloadMutex.withLock {
                fetch()
            }
        }
    }

    /**
     * Builds the list in a fixed order: downloaded rows, then queued rows, then expired rows, then
     * any candidates whose assetId is not already present. The result is emitted and also
     * returned.
     */
    private suspend fun fetch(): List<DownloadItem> {
        val downloadedCursor =
            VirtuosoCursorFetcher(context, virtuoso.assetManager.downloaded.CONTENT_URI()).fetchCursor()
        val queueCursor =
            VirtuosoCursorFetcher(context, virtuoso.assetManager.queue.CONTENT_URI()).fetchCursor()
        val expiredCursor =
            VirtuosoCursorFetcher(context, virtuoso.assetManager.expired.CONTENT_URI()).fetchCursor()

        // listOfNotNull drops any cursor that could not be fetched, so a missing provider only
        // removes its group.
        val downloads: MutableList<DownloadItem> = listOfNotNull(
            downloadedCursor,
            queueCursor,
            expiredCursor
        ).map { cursor ->
            val singleTypeDownloads: MutableList<DownloadItem> = mutableListOf()

            // Each row's "assetId" column is looked up again in the asset manager; a row with no
            // matching asset becomes DownloadItem.empty().
            for (position in 0 until cursor.count) {
                cursor.moveToPosition(position)
                val assetId =
                    cursor.getString(cursor.getColumnIndex("assetId"))
                val downloadItem = createDownloadItem(getVideoAsset(assetId))
                singleTypeDownloads.add(downloadItem)
            }

            // Each cursor is closed once its rows are read.
            cursor.close()

            singleTypeDownloads
        }.flatten().toMutableList()

        // Example: the engine rows A and B plus candidates B and C give A, B, C, with the engine's
        // B taking priority.
        downloadCandidates.forEach { downloadCandidate ->
            if (downloads.none { it.assetId == downloadCandidate.assetId }) {
                downloads.add(downloadCandidate)
            }
        }

        _downloads.emit(downloads)
        return downloads
    }

    /**
     * Adds the item to the candidate set and republishes the list once per candidate, each time
     * appending that candidate if its assetId is missing, then refreshes the engine state.
     */
    override suspend fun addDownloadCandidate(downloadItem: DownloadItem) {
        downloadMutex.withLock {
            downloadCandidates.add(downloadItem)
            downloadCandidates.forEach { downloadCandidate ->
                val downloads: MutableList<DownloadItem> = (_downloads.value ?: fetch()).toMutableList()
                if (downloads.none { it.assetId == downloadCandidate.assetId }) {
                    downloads.add(downloadCandidate)
                }

                _downloads.emit(downloads)
            }

            emitDownloadsState()
        }
    }

    /**
     * Runs without the mutex. It returns quietly when the asset, its metadata JSON or the details
     * are missing, and otherwise writes the new position back into the asset's stored metadata.
     */
    override suspend fun updateVideoProgress(assetId: String, progress: Second) {
        val asset = getVideoAsset(assetId) ?: return
        val metaDataDetailsAdapter = moshi.adapter(DownloadItem.MetaData::class.java)
        val metaData: DownloadItem.MetaData = convertMetaData(asset.metadata) ?: return
        val detailsData =  metaData.details ?: return
        // Reaching the end credits counts as fully watched; before that, the value is
        // percentOf(progress, duration).
        val progressPercent =  if (progress >= detailsData.endCreditsStartTime) {
            100
        } else {
            percentOf(progress, detailsData.duration)
        }

        // The metadata is rebuilt from the updated details alone and serialized with the same
        // Moshi adapter that convertMetaData reads.
        asset.metadata = metaDataDetailsAdapter.toJson(
            DownloadItem.MetaData(
                detailsData.copy(
                    progressPosition = progress,
                    percentageProgress = PercentProgress(progressPercent)
                )
            )
        )

        // Persists the changed metadata in the engine's store.
        virtuoso.assetManager.update(asset)
    }

    override suspend fun getDownloadItem(assetId: String): DownloadItem? =
        getVideoAsset(assetId)?.let {
            createDownloadItem(it)
        }

    /**
     * Returns null when the asset manager is absent or has no asset for this id; otherwise the
     * first match is cast to ISegmentedAsset.
     */
    private fun getVideoAsset(assetId: String): IAsset? {
        val videoAssets: List<IAsset>? = virtuoso.assetManager?.getByAssetId(assetId)

        return if (videoAssets.isNullOrEmpty()) {
            null
        } else {
            videoAssets[0] as ISegmentedAsset
        }
    }

    /**
     * Like pause and delete, this is launched on the scope under the mutex, so it runs after any
     * download request in flight.
     */
    override fun resumeDownload(assetId: String) {
        coroutineScope.launch {
            downloadMutex.withLock {
                virtuoso.assetManager.resumeDownload(getVideoAsset(assetId))
            }
        }
    }

    override fun pauseDownload(assetId: String) {
        coroutineScope.launch {
            downloadMutex.withLock {
                virtuoso.assetManager.pauseDownload(getVideoAsset(assetId))
            }
        }
    }

    /**
     * Deletes through the asset manager, drops a candidate with the same id, then refetches so the
     * list no longer shows the item.
     */
    override fun deleteDownload(assetId: String) {
        coroutineScope.launch {
            downloadMutex.withLock {
                virtuoso.assetManager.delete(getVideoAsset(assetId))

                // In case it's just a candidate
                downloadCandidates.find { it.assetId == assetId }?.let {
                    downloadCandidates.remove(it)
                }

                fetch()
            }
        }
    }

    /**
     * Builds a non-candidate item from the asset's sizes, metadata, path and status; a null asset
     * becomes DownloadItem.empty().
     */
    private fun createDownloadItem(asset: IAsset?): DownloadItem =
        asset?.let {
            DownloadItem(
                assetId = it.assetId,
                progress = (it.currentSize / it.expectedSize * 100).toInt(),
                totalSize = it.expectedSize,
                currentSize = it.currentSize,
                metadata = convertMetaData(it.metadata),
                path = getAssetPath(it),
                downloadStatus = mapAssetStatusToDownloadStatus(it.downloadStatus),
                isCandidate = false
            )
        } ?: DownloadItem.empty()

    private fun convertMetaData(metadata: String?): DownloadItem.MetaData? {
        return if (metadata.isNullOrEmpty()) {
            null
        } else {
            moshi.adapter(DownloadItem.MetaData::class.java).fromJson(metadata)
        }
    }

    /**
     * Returns the playback URL of a segmented asset, otherwise the file path.
     */
    private fun getAssetPath(asset: IAsset): String {
        // An asset whose type is 4 is read as a segmented asset; every other type is cast to IFile
        // for its file path.
        return if (asset.type == 4) {
            val segmentedAsset: ISegmentedAsset = (asset as ISegmentedAsset)
            asset.segmentedFileType()
            // This return exits getAssetPath itself, so a segmented asset without a playback URL
            // gets an empty path.
            val url = segmentedAsset.playbackURL ?: return ""
            Uri.parse(url.toString())
        } else {
            Uri.parse((asset as IFile).filePath)
        }.toString()
    }

    /**
     * Maps the engine's numeric status to DownloadStatus. Every code not listed, for example 0 or
     * 8, becomes NOT_EXISTS.
     */
    private fun mapAssetStatusToDownloadStatus(assetStatus: Int): DownloadStatus =
        when (assetStatus) {
            1 -> DownloadStatus.PENDING
            2 -> DownloadStatus.DOWNLOADING
            10 -> DownloadStatus.DOWNLOADED
            9 -> DownloadStatus.PAUSED
            3,
            4,
            5,
            6,
            7,
            11,
            12,
            13,
            14,
            15 -> DownloadStatus.ERROR

            else -> DownloadStatus.NOT_EXISTS
        }

    /**
     * The start, progress, completion and error callbacks all re-read the asset and patch its
     * single entry; identifiers that are not assets are ignored.
     */
    override fun engineStartedDownloadingAsset(identifier: IIdentifier?) {
        if (identifier is IAsset) {
            updateDownloads(createDownloadItem(getVideoAsset(identifier.assetId)))
        }
    }

    override fun enginePerformedProgressUpdateDuringDownload(identifier: IIdentifier?) {
        if (identifier is IAsset) {
            updateDownloads(createDownloadItem(getVideoAsset(identifier.assetId)))
        }
    }

    override fun engineCompletedDownloadingAsset(identifier: IIdentifier?) {
        if (identifier is IAsset) {
            updateDownloads(createDownloadItem(getVideoAsset(identifier.assetId)))
        }
    }

    override fun engineEncounteredErrorParsingAsset(assetId: String?) {
        // Parsing errors are ignored
    }

    override fun engineEncounteredErrorDownloadingAsset(identifier: IIdentifier?) {
        if (identifier is IAsset) {
            updateDownloads(createDownloadItem(getVideoAsset(identifier.assetId)))
        }
    }

    /**
     * Queue changes rebuild the whole list through fetchDownloads instead of patching one entry.
     */
    override fun engineUpdatedQueue() {
        fetchDownloads()
    }

    /**
     * Only the candidate removal runs under the mutex. The state refresh, the list patch and the
     * clearing of the in-flight marker after 100 ms run after the lock is released.
     */
    private fun updateDownloads(downloadItem: DownloadItem) {
        coroutineScope.launch(Dispatchers.Default) {
            downloadMutex.withLock {
                downloadCandidates
                    .firstOrNull { it.assetId == downloadItem.assetId }
                    ?.let {
                        downloadCandidates.remove(it)
                    }
            }

            // Refreshed before the patched list is emitted, so downloads combines the item with
            // current engine health.
            emitDownloadsState()

            _downloads.emit(getUpdatedDownloads(downloadItem))

            delay(100)
            tempDownloadItem = null
        }
    }

    /**
     * Replaces the entry with the same assetId in place, or puts a new one first. Example: [A, B]
     * updated with B stays [A, B'], while C gives [C, A, B].
     */
    private fun getUpdatedDownloads(downloadItem: DownloadItem): List<DownloadItem> {
        val downloads: MutableList<DownloadItem> = _downloads.value?.toMutableList() ?: mutableListOf()
        val index = downloads.indexOfFirst { it.assetId == downloadItem.assetId }
        if (index >= 0) {
            downloads[index] = downloadItem
        } else {
            downloads.add(0, downloadItem)
        }
        return downloads
    }

    /**
     * Takes a snapshot of six engine checks; it is called after startup, on connectivity changes,
     * on candidate adds and on each item update.
     */
    private fun emitDownloadsState() {
        _downloadsState.value = DownloadsState(
            isDiskSpaceOk = virtuoso.isDiskStatusOK,
            isNetworkStatusOk = virtuoso.isNetworkStatusOK,
            isCellularDataQuotaOk = virtuoso.isCellularDataQuotaOK,
            isPowerStatusOk = virtuoso.isPowerStatusOK,
            isDownloadLimitOk = virtuoso.isDownloadLimitOK,
            isDiskPermissionOK = virtuoso.isDiskPermissionOK,
        )
    }

    /**
     * Used by combine to overlay engine health on each item.
     */
    private fun mapGeneralDownloadsErrors(
        downloads: List<DownloadItem>?,
        downloadsState: DownloadsState?
    ): List<DownloadItem>? {
        return downloads?.map { downloadItem: DownloadItem ->
            val downloadStatus = when {
                // A finished download keeps DOWNLOADED even when disk or network checks fail.
                downloadItem.downloadStatus == DownloadStatus.DOWNLOADED -> DownloadStatus.DOWNLOADED
                // Other items keep their own status only when the state exists and
                // isDiskAndNetworkOk is true. With a null state, for example before startup, a
                // PAUSED item is shown as ERROR.
                downloadsState?.isDiskAndNetworkOk() == true -> downloadItem.downloadStatus
                else -> DownloadStatus.ERROR
            }

            downloadItem.copy(downloadStatus = downloadStatus)
        }
    }
}

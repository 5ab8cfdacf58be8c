// Stand-in for the Penthera download SDK (com.penthera.virtuososdk), which no registry here serves:
// only the members the app calls. There is no download engine: startup authenticates nothing,
// asset lists are empty and every new download is reported as failed to parse.
package com.penthera.virtuososdk.client

import android.content.Context
import android.net.Uri
import com.penthera.virtuososdk.client.builders.HLSAssetBuilder
import java.net.URL

interface IIdentifier {
    val assetId: String
}

interface IAsset : IIdentifier {
    val currentSize: Double
    val expectedSize: Double
    var metadata: String?
    val downloadStatus: Int
    val type: Int
    fun segmentedFileType(): Int
}

interface ISegmentedAsset : IAsset {
    val playbackURL: URL?
}

interface IFile : IAsset {
    val filePath: String
}

fun interface ISegmentedAssetFromParserObserver {
    fun complete(asset: ISegmentedAsset?, status: Int, isQueued: Boolean)
}

interface IQueue {
    fun interface IQueuedAssetPermissionObserver {
        fun onQueuedWithAssetPermission(hasPermissionToQueue: Boolean, queued: Boolean, asset: IAsset, denialStatus: Int)
    }
}

class Observers {
    interface IQueueObserver {
        fun engineStartedDownloadingAsset(identifier: IIdentifier?)
        fun enginePerformedProgressUpdateDuringDownload(identifier: IIdentifier?)
        fun engineCompletedDownloadingAsset(identifier: IIdentifier?)
        fun engineEncounteredErrorParsingAsset(assetId: String?)
        fun engineEncounteredErrorDownloadingAsset(identifier: IIdentifier?)
        fun engineUpdatedQueue()
    }
}

/** A list of assets kept by the engine, readable through a content provider. */
class AssetList(private val path: String) {
    fun CONTENT_URI(): Uri = Uri.parse("content://com.penthera.virtuososdk/$path")
}

class AssetManager {
    val downloaded = AssetList("downloaded")
    val queue = AssetList("queue")
    val expired = AssetList("expired")

    /**
     * The real engine parses the manifest in the background and hands the observer the new asset;
     * here the observer is called at once, on the calling thread, with no asset and PARSE_FAILED.
     */
    fun createHLSSegmentedAssetAsync(params: HLSAssetBuilder.Params) {
        params.observer?.complete(null, PARSE_FAILED, false)
    }

    fun getByAssetId(assetId: String): List<IAsset> = emptyList()
    fun update(asset: IAsset) {}
    fun resumeDownload(asset: IAsset?) {}
    fun pauseDownload(asset: IAsset?) {}
    fun delete(asset: IAsset?) {}

    companion object {
        const val PARSE_FAILED = -1
    }
}

class Backplane {
    class Settings {
        val deviceId: String = ""
    }

    val authenticationStatus: Int = 0
    val settings = Settings()
}

class EngineSettings {
    var batteryThreshold: Float = 0f
    var cellularDataQuota: Long = 0L
    fun resetCellularDataQuotaStart() {}
}

class DownloadService {
    fun bind() {}
    fun unbind() {}
}

class Virtuoso(context: Context) {
    val backplane = Backplane()
    val settings = EngineSettings()
    val service = DownloadService()
    val assetManager = AssetManager()
    /**
     * Fixed false here, unlike the real engine, which reports the device's current state for each
     * check.
     */
    val isDiskStatusOK = false
    val isNetworkStatusOK = false
    val isCellularDataQuotaOK = false
    val isPowerStatusOK = false
    val isDownloadLimitOK = false
    val isDiskPermissionOK = false

    fun addObserver(observer: Observers.IQueueObserver) {}
    fun startup(backplaneUrl: URL, deviceId: String, userId: String?, publicKey: String, privateKey: String, listener: Any?) {}
    fun onResume() {}
    fun onPause() {}
}

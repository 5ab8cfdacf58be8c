// Stand-in for the Penthera download SDK's HLS asset builder (com.penthera.virtuososdk), which no
// registry here serves: only the members the app calls.
package com.penthera.virtuososdk.client.builders

import com.penthera.virtuososdk.client.IQueue
import com.penthera.virtuososdk.client.ISegmentedAssetFromParserObserver
import java.net.URL

class HLSAssetBuilder {
    class Params(val assetId: String, val manifestUrl: URL?, val metadata: String?, val observer: ISegmentedAssetFromParserObserver?)

    private var assetId = ""
    private var manifestUrl: URL? = null
    private var metadata: String? = null
    private var observer: ISegmentedAssetFromParserObserver? = null

    fun assetId(assetId: String) = apply { this.assetId = assetId }
    fun manifestUrl(url: URL) = apply { manifestUrl = url }
    /**
     * Ignored here, like addToQueue, desiredVideoBitrate and withPermissionObserver; the real
     * builder applies each to the download.
     */
    fun downloadEncryptionKeys(download: Boolean) = this
    fun assetObserver(observer: ISegmentedAssetFromParserObserver) = apply { this.observer = observer }
    fun addToQueue(add: Boolean) = this
    fun desiredVideoBitrate(bitrate: Int) = this
    fun withMetadata(metadata: String) = apply { this.metadata = metadata }
    fun withPermissionObserver(observer: IQueue.IQueuedAssetPermissionObserver) = this
    fun build() = Params(assetId, manifestUrl, metadata, observer)
}

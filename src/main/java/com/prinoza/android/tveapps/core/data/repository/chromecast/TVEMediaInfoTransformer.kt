/*
 * Builds a Cast MediaInfo whose custom data carries authentication and ad settings instead of a
 * serialized cast request. transform fills the metadata from VideoDetails and delegates the JSON
 * to getCustomData, which reads FreeWheel ids from Config and picks the site section by device
 * type.
 */
package com.prinoza.android.tveapps.core.data.repository.chromecast

import android.net.Uri
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import graphql.core.model.Config
import graphql.core.model.VideoType
import org.json.JSONObject

class TVEMediaInfoTransformer(
    private val deviceInfoProvider: DeviceInfoProvider
) {
    fun transform(
        config: Config,
        videoEntity: VideoDetails,
        token: String,
        hash: String,
        playlistName: String
    ): MediaInfo {
        val contentUrl = videoEntity.publicUrl ?: ""

        // Only MOVIE is tagged as a movie, and every other type becomes a TV show, which is the
        // reverse default of MediaInfoTransformer.
        val isMovie: Boolean = videoEntity.type === VideoType.MOVIE
        val mediaType = if (isMovie) MediaMetadata.MEDIA_TYPE_MOVIE else MediaMetadata.MEDIA_TYPE_TV_SHOW

        val metadata = MediaMetadata(mediaType)
        metadata.putString(MediaMetadata.KEY_SERIES_TITLE, videoEntity.showName)
        metadata.putString(MediaMetadata.KEY_TITLE, videoEntity.title)
        metadata.putInt(MediaMetadata.KEY_SEASON_NUMBER, videoEntity.seasonNumber ?: 0)
        metadata.putInt(MediaMetadata.KEY_EPISODE_NUMBER, videoEntity.episodeNumber ?: 0)
        metadata.addImage(WebImage(Uri.parse(videoEntity.previewImageUrl)))

        // No separate content URL or stream duration is set. The URL serves only as the content
        // id, and it is "" when publicUrl is null.
        return MediaInfo.Builder(contentUrl)
            .setMetadata(metadata)
            .setCustomData(getCustomData(config, videoEntity, token, hash, playlistName))
            .setContentType("hls")
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .build()
    }

    private fun getCustomData(
        config: Config,
        videoEntity: VideoDetails,
        token: String,
        hash: String,
        playlistName: String
    ): JSONObject {
        val json = JSONObject()
        json.put("forceMPX", false)
        // Config must hold vendor.freewheel with the id for the current device class, or the !!
        // throws NullPointerException. Phones get the phone id, and every other device gets the
        // tablet id.
        val fwSiteSectionId = if (deviceInfoProvider.isPhone()) {
            config.vendor?.freewheel?.fwAdProviderSSIDPhone!!
        } else {
            config.vendor?.freewheel?.fwAdProviderSSIDTab!!
        }
        json.put("fwSiteSectionID", fwSiteSectionId)
        json.put("fwNetworkID", config.vendor?.freewheel?.fwAdProviderNetworkID!!)
        json.put("mvpdHash", hash)
        json.put("auth", token)
        json.put("platformID", videoEntity.id)
        // org.json removes a key whose value is null, so a missing preview image leaves imageURL
        // out.
        json.put("imageURL", videoEntity.previewImageUrl)
        json.put("playlistName", playlistName)
        return json
    }
}

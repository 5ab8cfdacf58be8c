/*
 * Builds the Cast MediaInfo that describes one video for a receiver. transform fills the standard
 * metadata from VideoDetails and refreshes googleAdId from the device info provider. It then
 * attaches custom data from getVideoJson, which wraps getCastMediaInfo's CastVideoInfo in a
 * CastVideoRequest and serializes it with CastVideoRequestJsonAdapter. googleAdId changes only as
 * a side effect of transform, so it holds "" until the first call.
 */
package com.prinoza.android.tveapps.core.data.repository.chromecast

import android.net.Uri
import com.prinoza.android.tveapps.core.domain.model.ContinuousPlaylistItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.extentions.toMillis
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import graphql.core.model.VideoType
import org.json.JSONObject

open class MediaInfoTransformer(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val buildProvider: BuildProvider,
) {
    /**
     * Set to "" when the provider returns no advertising id.
     */
    var googleAdId: String = ""
        private set

    private suspend fun fetchGoogleAdvertiserId() {
        googleAdId = deviceInfoProvider.getAdvertisingId() ?: ""
    }

    /**
     * EPISODE videos are tagged as TV shows and every other type as movies. Missing season or
     * episode numbers are stored as 0. Both the content id and the content URL become "" when
     * publicUrl is null. The custom data always carries an empty playlist and autoplay true, with
     * startFrom as the start time.
     */
    suspend fun transform(
        videoEntity: VideoDetails,
        signature: String?,
        subscriptionState: String?,
        rdid: String?,
        startFrom: Long
    ): MediaInfo {
        val isEpisodic = videoEntity.type == VideoType.EPISODE
        val mediaType = if (isEpisodic) MediaMetadata.MEDIA_TYPE_TV_SHOW else MediaMetadata.MEDIA_TYPE_MOVIE
        val metadata = MediaMetadata(mediaType)
        metadata.putString(MediaMetadata.KEY_SERIES_TITLE, videoEntity.showName)
        metadata.putString(MediaMetadata.KEY_TITLE, videoEntity.title)
        metadata.putInt(MediaMetadata.KEY_SEASON_NUMBER, videoEntity.seasonNumber ?: 0)
        metadata.putInt(MediaMetadata.KEY_EPISODE_NUMBER, videoEntity.episodeNumber ?: 0)
        // parseImage is open, and the !! makes transform throw if an override returns null.
        metadata.addImage(WebImage(parseImage(videoEntity.previewImageUrl)!!))

        fetchGoogleAdvertiserId()

        return MediaInfo.Builder(videoEntity.publicUrl ?: "")
            .setMetadata(metadata)
            .setContentUrl(videoEntity.publicUrl ?: "")
            .setCustomData(getVideoJson(videoEntity, signature, subscriptionState, rdid, startFrom, emptyList()))
            .setContentType("hls")
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setStreamDuration(videoEntity.duration.toMillis().value)
            .build()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected open fun parseImage(imageUrl: String?): Uri? = Uri.parse(imageUrl)

    private fun getVideoJson(
        videoDetails: VideoDetails,
        fwExtra: String?,
        subscriberState: String?,
        rdid: String?,
        currentPosition: Long,
        videoList: List<ContinuousPlaylistItem>
    ): JSONObject {
        val castMediaInfo = getCastMediaInfo(
            fwExtra,
            videoList,
            subscriberState,
            videoDetails,
            rdid,
            currentPosition
        )

        val castVideoRequest = CastVideoRequest(
            castMediaInfo,
            true
        )

        // A new Moshi instance with the custom adapter is built on each call, so the request is
        // written in the aetn/autoplay shape. The resulting string is parsed again into a
        // JSONObject, and a null result falls back to an empty object.
        val moshi = Moshi.Builder()
            .add(CastVideoRequestJsonAdapter())
            .build()
        val adapter: JsonAdapter<CastVideoRequest> = moshi.adapter(CastVideoRequest::class.java)
        return adapter.toJson(castVideoRequest)?.let { JSONObject(it) } ?: JSONObject()
    }

    private fun getCastMediaInfo(
        fwExtra: String?,
        videoList: List<ContinuousPlaylistItem>,
        subscriberState: String?,
        videoDetails: VideoDetails,
        rdid: String?,
        currentPosition: Long
    ): CastVideoInfo {
        // A null signature becomes "", while rdid and subscriberState pass through unchanged.
        // featurePosition takes the show name, and product takes the brand name.
        return CastVideoInfo(
            videoId = videoDetails.id,
            xSignature = fwExtra ?: "",
            xRdid = rdid,
            product = buildProvider.brand.name,
            startTime = currentPosition,
            playlist = videoList,
            featurePosition = videoDetails.showName,
            subscriberState = subscriberState
        )
    }
}

/*
 * Moshi adapter that turns a cast video request into JSON shaped like {"aetn": {...}, "autoplay":
 * ...} and back. fromJson walks the top-level object and hands "aetn" to readCastVideoInfo, which
 * passes "playlist" to readPlaylist and each entry to readContinuousPlaylistItem. toJson mirrors
 * this through writeCastVideoInfo, writePlaylist and writeContinuousPlaylistItem. Fewer fields are
 * written than read, so a round trip does not keep everything.
 */
package com.prinoza.android.tveapps.core.data.repository.chromecast

import com.prinoza.android.tveapps.core.domain.model.ContinuousPlaylistItem
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class CastVideoRequestJsonAdapter {

    /**
     * Unknown keys are skipped. A missing autoplay stays false, and a missing aetn leaves the
     * video info null. Any exception while reading, such as a JSON null where a string is expected
     * inside aetn, returns null for the whole request.
     */
    @FromJson
    fun fromJson(reader: JsonReader): CastVideoRequest? {
        return try {
            reader.beginObject()
            var aetnInfo: CastVideoInfo? = null
            var autoplay = false
            var nextItemStartTime: String? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "aetn" -> aetnInfo = readCastVideoInfo(reader)
                    "autoplay" -> autoplay = reader.nextBoolean()
                    "nextItemStartTime" ->
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()
                        } else {
                            nextItemStartTime = reader.nextString()
                        }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            CastVideoRequest(aetnInfo, autoplay, nextItemStartTime)
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * Nothing is written for a null request. nextItemStartTime is read by fromJson but not written
     * here.
     */
    @ToJson
    fun toJson(writer: JsonWriter, castVideoRequest: CastVideoRequest?) {
        if (castVideoRequest != null) {
            writer.beginObject()
            // When there is no video info, the aetn key is left out rather than written as null.
            castVideoRequest.videoInfo?.let {
                writer.name("aetn")
                writeCastVideoInfo(writer, it)
            }
            writer.name("autoplay").value(castVideoRequest.autoplay)
            writer.endObject()
        }
    }

    private fun readCastVideoInfo(reader: JsonReader): CastVideoInfo {
        reader.beginObject()
        // Absent fields keep these defaults: empty strings, start time 0, an empty playlist and
        // "Android" for originatingPlatform, while title, description and previewImageUrl stay
        // null.
        var title: String? = null
        var description: String? = null
        var previewImageUrl: String? = null
        var videoId = ""
        var signature = ""
        var rdId = ""
        var playlist = listOf<ContinuousPlaylistItem>()
        var product = ""
        var featurePosition = ""
        var startTime = 0L
        var subscriberState = ""
        var originatingPlatform = "Android"

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "description" -> description = reader.nextString()
                "imageURL" -> previewImageUrl = reader.nextString()
                "playlist" -> playlist = readPlaylist(reader)
                "product" -> product = reader.nextString()
                "start_time" -> startTime = reader.nextLong()
                "subscriberState" -> subscriberState = reader.nextString()
                "title" -> title = reader.nextString()
                "video_id" -> videoId = reader.nextString()
                "featurePosition" -> featurePosition = reader.nextString()
                "x-signature" -> signature = reader.nextString()
                "x-rdid" -> rdId = reader.nextString()
                "originatingPlatform" -> originatingPlatform = reader.nextString()
                else -> reader.skipValue()
            }
        }

        reader.endObject()
        return CastVideoInfo(
            videoId,
            signature,
            rdId,
            product,
            startTime,
            playlist,
            featurePosition,
            subscriberState,
            originatingPlatform,
            title = title,
            description = description,
            previewImageUrl = previewImageUrl
        )
    }

    /**
     * Only object entries become items, so ["x", {"video_id":"1"}] yields one item.
     */
    private fun readPlaylist(reader: JsonReader): List<ContinuousPlaylistItem> {
        val list = mutableListOf<ContinuousPlaylistItem>()
        reader.beginArray()
        while (reader.hasNext()) {
            when (reader.peek()) {
                JsonReader.Token.BEGIN_OBJECT -> list.add(readContinuousPlaylistItem(reader))
                else -> reader.skipValue()
            }
        }
        reader.endArray()
        return list
    }

    private fun readContinuousPlaylistItem(reader: JsonReader): ContinuousPlaylistItem {
        reader.beginObject()
        var title = ""
        var videoId = ""

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "title" -> title = reader.nextString()
                "video_id" -> videoId = reader.nextString()
                else -> reader.skipValue()
            }
        }

        reader.endObject()
        return ContinuousPlaylistItem(title, videoId)
    }

    /**
     * title, description and imageURL are not written, so after a round trip those fields come
     * back null.
     */
    private fun writeCastVideoInfo(writer: JsonWriter, castVideoInfo: CastVideoInfo) {
        writer.beginObject()
        writer.name("video_id").value(castVideoInfo.videoId)
        writer.name("x-signature").value(castVideoInfo.xSignature)
        writer.name("x-rdid").value(castVideoInfo.xRdid)
        writer.name("product").value(castVideoInfo.product)
        writer.name("start_time").value(castVideoInfo.startTime)
        writePlaylist(writer, castVideoInfo.playlist)
        writer.name("featurePosition").value(castVideoInfo.featurePosition)
        writer.name("subscriberState").value(castVideoInfo.subscriberState)
        writer.name("originatingPlatform").value(castVideoInfo.originatingPlatform)
        writer.endObject()
    }

    /**
     * This writes the "playlist" key itself, so callers must not write the name first. An empty
     * list gives "playlist": [].
     */
    private fun writePlaylist(writer: JsonWriter, playlist: List<ContinuousPlaylistItem>) {
        writer.name("playlist")
        writer.beginArray()
        playlist.forEach { writeContinuousPlaylistItem(writer, it) }
        writer.endArray()
    }

    private fun writeContinuousPlaylistItem(
        writer: JsonWriter,
        continuousPlaylistItem: ContinuousPlaylistItem
    ) {
        writer.beginObject()
        // videoTitle goes out under "title", the key that readContinuousPlaylistItem reads back.
        writer.name("title").value(continuousPlaylistItem.videoTitle)
        writer.name("video_id").value(continuousPlaylistItem.videoId)
        writer.endObject()
    }
}

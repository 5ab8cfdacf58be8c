// Stand-in for the Adobe Media Heartbeat SDK (not served by any registry): builds the media
// objects, keeps the open session and, with debug logging on, logs each tracked call with the
// playhead the delegate reports; nothing is sent anywhere.
package com.adobe.primetime.va.simple;

import android.util.Log;
import java.util.Map;

public class MediaHeartbeat {

    public interface MediaHeartbeatDelegate {
        MediaObject getQoSObject();

        Double getCurrentPlaybackTime();
    }

    public enum Event {
        AdBreakStart, AdBreakComplete, AdStart, AdComplete, ChapterStart, ChapterComplete,
        BufferStart, BufferComplete, BitrateChange
    }

    public enum MediaType { Video }

    private final MediaHeartbeatDelegate delegate;
    private final MediaHeartbeatConfig config;
    private MediaObject session;

    public MediaHeartbeat(MediaHeartbeatDelegate delegate, MediaHeartbeatConfig config) {
        this.delegate = delegate;
        this.config = config;
    }

    public static MediaObject createMediaObject(String name, String mediaId, Double length, String streamType, MediaType mediaType) {
        return object("name", name, "id", mediaId, "length", length, "streamType", streamType, "mediaType", mediaType);
    }

    public static MediaObject createChapterObject(String name, Long position, Double length, Double startTime) {
        return object("name", name, "position", position, "length", length, "startTime", startTime);
    }

    public static MediaObject createAdBreakObject(String name, Long position, Double startTime) {
        return object("name", name, "position", position, "startTime", startTime);
    }

    public static MediaObject createAdObject(String name, String adId, Long position, Double length) {
        return object("name", name, "id", adId, "position", position, "length", length);
    }

    public static MediaObject createQoSObject(Long bitrate, Double startupTime, Double fps, Long droppedFrames) {
        return object("bitrate", bitrate, "startupTime", startupTime, "fps", fps, "droppedFrames", droppedFrames);
    }

    private static MediaObject object(Object... pairs) {
        MediaObject object = new MediaObject();
        for (int i = 0; i < pairs.length; i += 2) object.put((String) pairs[i], pairs[i + 1]);
        return object;
    }

    /**
     * The data map here and in trackEvent is dropped, whereas the Adobe SDK sends it as context
     * data with the call.
     */
    public void trackSessionStart(MediaObject mediaInfo, Map<String, String> data) {
        session = mediaInfo;
        record("sessionStart", mediaInfo);
    }

    public void trackPlay() {
        record("play", null);
    }

    public void trackPause() {
        record("pause", null);
    }

    public void trackEvent(Event event, MediaObject info, Map<String, String> data) {
        record(event.name(), info);
    }

    public void trackComplete() {
        record("complete", session);
    }

    public void trackSessionEnd() {
        record("sessionEnd", session);
        session = null;
    }

    private void record(String call, MediaObject info) {
        if (Boolean.TRUE.equals(config.debugLogging)) {
            Log.d("MediaHeartbeat", call + " at " + delegate.getCurrentPlaybackTime() + (info == null ? "" : " " + info));
        }
    }
}

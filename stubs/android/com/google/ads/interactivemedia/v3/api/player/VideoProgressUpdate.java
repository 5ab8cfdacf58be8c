// Stand-in for the Google IMA DAI SDK (com.google.ads.interactivemedia.v3:interactivemedia), whose
// stream requests run in the SDK's own web page inside a WebView, which the host cannot run: only
// the members the app calls. The content position the app reports.
package com.google.ads.interactivemedia.v3.api.player;

public final class VideoProgressUpdate {
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1, -1);

    private final long currentTimeMs;
    private final long durationMs;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        this.currentTimeMs = currentTimeMs;
        this.durationMs = durationMs;
    }
}

// Stand-in for the MediaMelon SmartSight SDK (not served by any registry): keeps the registration,
// the open session with its metadata and the ad objects, and logs each report; nothing is sent
// anywhere.
package com.mediamelon.qubit.ep;

import android.util.Log;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.android.exoplayer2.ExoPlayer;
import org.json.JSONObject;

public final class SmartStreaming {
    private static final SmartStreaming instance = new SmartStreaming();
    private String registration;
    private boolean logTrace;
    private ExoPlayer player;
    private JSONObject session;
    private StreamManager streamManager;
    private AdsLoader adsLoader;

    public static SmartStreaming getInstance() {
        return instance;
    }

    public boolean isRegistered() {
        return registration != null;
    }

    public void enableLogTrace(boolean enable) {
        logTrace = enable;
    }

    public void registerMMSmartStreaming(String playerName, String customerId, String domainName) {
        registration = playerName + "/" + customerId + "@" + domainName;
        log("registered " + registration);
    }

    /**
     * The player is only stored and never read here, whereas the real SDK follows its playback to
     * measure the session.
     */
    public void initializeSession(ExoPlayer player, String url, JSONObject contentMetadata, boolean isLive) {
        this.player = player;
        session = contentMetadata;
        log("session " + url + (isLive ? " live " : " vod ") + contentMetadata);
    }

    public void reportCustomMetadata(String key, String value) {
        log("custom " + key + "=" + value);
    }

    public void setStreamManager(StreamManager streamManager) {
        this.streamManager = streamManager;
    }

    public void setAdsLoader(AdsLoader adsLoader) {
        this.adsLoader = adsLoader;
    }

    public void reportUserInitiatedPlayback() {
        log("playback");
    }

    public void reportAdBreakEnded() {
        log("ad break ended");
    }

    public void endSession() {
        log("end " + session);
        player = null;
        session = null;
        streamManager = null;
        adsLoader = null;
    }

    private void log(String message) {
        if (logTrace) Log.d("SmartStreaming", message);
    }
}

// Stand-in for the Google IMA DAI SDK (com.google.ads.interactivemedia.v3:interactivemedia), whose
// stream requests run in the SDK's own web page inside a WebView, which the host cannot run: only
// the members the app calls. The app implements it; with no ad service, nothing calls it.
package com.google.ads.interactivemedia.v3.api.player;

import java.util.HashMap;
import java.util.List;

public interface VideoStreamPlayer {
    void loadUrl(String url, List<HashMap<String, String>> subtitles);

    void addCallback(VideoStreamPlayerCallback callback);

    void removeCallback(VideoStreamPlayerCallback callback);

    void pause();

    void resume();

    void seek(long position);

    void onAdBreakStarted();

    void onAdBreakEnded();

    void onAdPeriodStarted();

    void onAdPeriodEnded();

    int getVolume();

    VideoProgressUpdate getContentProgress();

    interface VideoStreamPlayerCallback {
        void onUserTextReceived(String userText);
    }
}

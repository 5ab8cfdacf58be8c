// Stand-in for the Google IMA DAI SDK (com.google.ads.interactivemedia.v3:interactivemedia), whose
// stream requests run in the SDK's own web page inside a WebView, which the host cannot run: only
// the members the app calls. No ad is ever loaded, so nothing implements it.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public interface StreamManager {
    String getStreamId();

    long getContentTimeMsForStreamTimeMs(long streamTimeMs);

    long getStreamTimeMsForContentTimeMs(long contentTimeMs);

    List<CuePoint> getCuePoints();

    CuePoint getPreviousCuePointForStreamTimeMs(long streamTimeMs);

    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void addAdEventListener(AdEvent.AdEventListener listener);

    void init(AdsRenderingSettings settings);

    void destroy();
}

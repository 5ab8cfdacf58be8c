// Stand-in for the Google IMA DAI SDK (com.google.ads.interactivemedia.v3:interactivemedia), whose
// stream requests run in the SDK's own web page inside a WebView, which the host cannot run: only
// the members the app calls. No ad is ever loaded, so no ad event is ever sent.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    enum AdEventType {
        CUEPOINTS_CHANGED,
        STARTED,
        COMPLETED,
        AD_BREAK_STARTED,
        AD_BREAK_ENDED,
        AD_PROGRESS,
        CONTENT_RESUME_REQUESTED,
    }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}

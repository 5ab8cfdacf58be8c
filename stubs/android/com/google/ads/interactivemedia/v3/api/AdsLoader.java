// Stand-in for the Google IMA DAI SDK (com.google.ads.interactivemedia.v3:interactivemedia), whose
// stream requests run in the SDK's own web page inside a WebView, which the host cannot run: only
// the members the app calls. There is no ad service: each stream request is answered, on the
// main thread, with an ad error to the error listeners added; no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdsLoader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    /** No ad is ever loaded, so the listener is never called. */
    public void addAdsLoadedListener(AdsLoadedListener listener) {
    }

    public void requestStream(StreamRequest request) {
        mainHandler.post(() -> {
            AdErrorEvent event = new AdErrorEvent();
            for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                listener.onAdError(event);
            }
        });
    }

    public void release() {
        errorListeners.clear();
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }
}

// Stand-in for the Google IMA DAI SDK (com.google.ads.interactivemedia.v3:interactivemedia), whose
// stream requests run in the SDK's own web page inside a WebView, which the host cannot run: only
// the members the app calls. There is no ad service: the ads loader answers every stream request
// with an ad error.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.ViewGroup;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

public final class ImaSdkFactory {
    private static final ImaSdkFactory instance = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() {
        return instance;
    }

    public static StreamDisplayContainer createStreamDisplayContainer(ViewGroup adContainer, VideoStreamPlayer player) {
        return new StreamDisplayContainer();
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings();
    }

    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, StreamDisplayContainer container) {
        return new AdsLoader();
    }

    public StreamRequest createVodStreamRequest(String contentSourceId, String videoId, String apiKey) {
        return new StreamRequest();
    }

    public AdsRenderingSettings createAdsRenderingSettings() {
        return new AdsRenderingSettings();
    }
}

// Stand-in for the Google IMA DAI SDK (com.google.ads.interactivemedia.v3:interactivemedia), whose
// stream requests run in the SDK's own web page inside a WebView, which the host cannot run: only
// the members the app calls. No ad is ever loaded, so nothing implements it.
package com.google.ads.interactivemedia.v3.api;

public interface CompanionAd {
    String getApiFramework();

    String getResourceValue();
}

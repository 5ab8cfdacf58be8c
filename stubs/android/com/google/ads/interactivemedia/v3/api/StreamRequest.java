// Stand-in for the Google IMA DAI SDK (com.google.ads.interactivemedia.v3:interactivemedia), whose
// stream requests run in the SDK's own web page inside a WebView, which the host cannot run: only
// the members the app calls. Keeps the ad tag parameters.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public final class StreamRequest {
    private Map<String, String> adTagParameters;

    public Map<String, String> getAdTagParameters() {
        return adTagParameters;
    }

    public void setAdTagParameters(Map<String, String> adTagParameters) {
        this.adTagParameters = adTagParameters;
    }
}

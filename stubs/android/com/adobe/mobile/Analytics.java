// Stand-in for the Adobe Mobile SDK (not served by any registry): tracked actions and states are
// logged when debug logging is on; nothing is sent anywhere.
package com.adobe.mobile;

import android.util.Log;
import java.util.Map;

public final class Analytics {
    private Analytics() {
    }

    public static void trackAction(String action, Map<String, Object> contextData) {
        log("action", action, contextData);
    }

    public static void trackState(String state, Map<String, Object> contextData) {
        log("state", state, contextData);
    }

    private static void log(String kind, String name, Map<String, Object> contextData) {
        if (Config.debugLogging) Log.d("AdobeAnalytics", kind + " " + name + " " + contextData);
    }
}

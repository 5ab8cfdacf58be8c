// Stand-in for the Nielsen App SDK (not served by any registry): keeps the app info, the channel,
// the loaded metadata and the last playhead, and logs each call when nol_devDebug is DEBUG;
// nothing is sent anywhere.
package com.nielsen.app.sdk;

import android.content.Context;
import android.util.Log;
import org.json.JSONObject;

public class AppSdk {
    private final JSONObject appInfo;
    private JSONObject channel;
    private JSONObject metadata;
    private long playhead = -1;

    public AppSdk(Context context, JSONObject appInfo) {
        this.appInfo = appInfo;
    }

    public void play(JSONObject channelInfo) {
        channel = channelInfo;
        log("play " + channelInfo);
    }

    public void loadMetadata(JSONObject metadata) {
        this.metadata = metadata;
        log("loadMetadata " + metadata);
    }

    public void setPlayheadPosition(long position) {
        playhead = position;
        log("playhead " + position + " of " + (metadata == null ? null : metadata.optString("assetid")));
    }

    public void stop() {
        log("stop at " + playhead);
    }

    public void end() {
        log("end " + channel);
        channel = null;
        metadata = null;
        playhead = -1;
    }

    private void log(String message) {
        if ("DEBUG".equals(appInfo.optString("nol_devDebug"))) Log.d("AppSdk", message);
    }
}

// Stand-in for the Iterable Android SDK (not served by any registry): keeps the API key given at
// initialisation and logs tracked events; nothing is sent anywhere.
package com.iterable.iterableapi;

import android.content.Context;
import android.util.Log;
import org.json.JSONObject;

public class IterableApi {
    private static final IterableApi instance = new IterableApi();
    private Context context;
    private String apiKey;

    public static IterableApi getInstance() {
        return instance;
    }

    public static void initialize(Context context, String apiKey) {
        instance.context = context;
        instance.apiKey = apiKey;
    }

    public void track(String eventName, JSONObject dataFields) {
        if (apiKey == null) {
            Log.w("IterableApi", "track before initialize: " + eventName);
            return;
        }
        Log.d("IterableApi", "track " + eventName + " " + dataFields);
    }
}

// Stand-in for the MediaMelon SmartSight SDK (not served by any registry): the content
// description handed to a session, as plain fields and as JSON.
package com.mediamelon.qubit.ep;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentMetadata {
    public String assetName;
    public String assetId;
    public String videoId;
    public String contentType;
    public String seriesTitle;
    public String season;
    public String episodeNumber;

    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("assetName", assetName).putOpt("assetId", assetId).putOpt("videoId", videoId)
                .putOpt("contentType", contentType).putOpt("seriesTitle", seriesTitle)
                .putOpt("season", season).putOpt("episodeNumber", episodeNumber);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}

/*
 * Copies ad identifiers and duration into a JSON object it is handed, and leaves out any key whose
 * value is null.
 */
package com.prinoza.android.tveapps.app.feature.player

import com.prinoza.android.tveapps.utils.model.Second
import org.json.JSONObject

private class AdQaJsonBlock(
    private val adCreativeId: String?,
    private val adId: String?,
    private val adDuration: Second?,
) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        if (adCreativeId != null) json.put("adCreativeId", adCreativeId)
        if (adId != null) json.put("adId", adId)
        // Stores the duration's raw value rather than the wrapper object.
        if (adDuration != null) json.put("adDuration", adDuration.value)
    }
}

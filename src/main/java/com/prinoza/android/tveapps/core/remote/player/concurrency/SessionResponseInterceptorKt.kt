package com.prinoza.android.tveapps.core.remote.player.concurrency

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

// Copies the session headers into the JSON body so they can be parsed with the rest of the response.
internal fun Response.convertHeadersToResponseBody(): ResponseBody {
    // string() reads and closes the body, so it cannot be read again.
    val responseBodyJson = body?.string().orEmpty()
    val modifiedResponseBodyJson: JSONObject = try {
        // An empty or non-JSON body, such as on 204, becomes an empty object so the headers still
        // come through.
        JSONObject(responseBodyJson)
    } catch (e: Exception) {
        JSONObject()
    }
    modifiedResponseBodyJson.apply {
        // putOpt skips null, so absent headers leave the key unset. A present header overwrites
        // the same key from the body.
        putOpt("sessionId", headers["Location"])
        putOpt("currentDate", headers["Date"])
        putOpt("expireDate", headers["Expires"])
    }

    return modifiedResponseBodyJson.toString().toResponseBody("application/json".toMediaTypeOrNull())
}

/*
 * Bridges an OkHttp async call to a suspended coroutine. It resumes the continuation once with the
 * playlist URL, with null, or with an exception. A 302 yields the Location header, and any other
 * success yields videoUrl.
 */
package com.prinoza.android.tveapps.core.remote.player.urlextractor

import com.prinoza.android.tveapps.core.domain.exception.VideoExtractException
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import timber.log.Timber

internal class PlaylistUrlCallback(
    private val continuation: Continuation<String?>,
    private val videoUrl: String,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // Network failures resume with null instead of throwing, so callers see them as a missing
        // URL.
        continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        val isRedirect = response.code == 302
        val isSuccess = response.isSuccessful || isRedirect
        if (!isSuccess) {
            val exception: Exception = try {
                val bodyString = response.body?.string()
                // A null body parses as "" and throws, as does a missing description, so both
                // cases fall back to an IOException with the status message.
                val description = JSONObject(bodyString ?: "").getString("description")
                Timber.e("url extraction error - $bodyString")
                VideoExtractException(description)
            } catch (e: Exception) {
                IOException(response.message)
            }
            continuation.resumeWithException(exception)
        } else {
            // A 302 without a Location header resumes with null.
            val playlistUrl = if (isRedirect) response.header("Location") else videoUrl
            response.close()
            continuation.resume(playlistUrl)
        }
    }
}

package com.prinoza.android.tveapps.core.remote.pulse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The watch progress service. Its requests carry the profile signature and the device header.
 */
interface PulseApiService {
    /**
     * Moves the progress kept for this device into the signed-in profile.
     */
    @POST("merge")
    suspend fun merge()

    /**
     * Positions are in seconds.
     */
    @FormUrlEncoded
    @POST("progress")
    suspend fun updateProgress(
        @Field("videoId") videoId: String,
        @Field("position") position: Long,
        @Field("duration") duration: Long,
        @Field("playlistSlug") playlistSlug: String?,
    )
}

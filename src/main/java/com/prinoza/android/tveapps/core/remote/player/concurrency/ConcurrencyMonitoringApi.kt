package com.prinoza.android.tveapps.core.remote.player.concurrency

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Concurrency monitoring: one session per stream of a signed-in viewer (subject) with a provider
 * (idp). A stream beyond the provider's limit is refused with 409.
 */
interface ConcurrencyMonitoringApi {

    @FormUrlEncoded
    @POST("v2/sessions/{idp}/{subject}")
    suspend fun createNewSession(
        @Path("idp") idp: String,
        @Path("subject") subject: String,
        @Field("hba_status") hbaStatus: Boolean,
    ): Session

    @DELETE("v2/sessions/{idp}/{subject}/{session}")
    suspend fun stopSession(
        @Path("idp") idp: String,
        @Path("subject") subject: String,
        @Path("session") session: String,
    )

    @POST("v2/sessions/{idp}/{subject}/{session}")
    suspend fun keepSessionAlive(
        @Path("idp") idp: String,
        @Path("subject") subject: String,
        @Path("session") session: String,
    ): Session
}

/*
 * Each call takes its full endpoint through @Url, which overrides the Retrofit base URL. Activate,
 * silent status and logout post SSAMetadata, while sign-in passes the code and device id as query
 * parameters. Logout returns Response, so a failing status does not throw.
 */
package com.prinoza.android.tveapps.core.remote.sso

import graphql.core.model.SSAMetadata
import graphql.core.model.UserInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The profile sign-in (SSA) endpoints; their URLs come from the config's ssa section.
 */
interface SSAApi {
    @POST
    suspend fun activate(@Url url: String, @Body metadata: SSAMetadata): UserInfo

    @GET
    suspend fun signIn(@Url url: String, @Query("regcode") regCode: String, @Query("deviceId") deviceId: String): UserInfo

    @POST
    suspend fun silentStatus(@Url url: String, @Body metadata: SSAMetadata): UserInfo

    @POST
    suspend fun logout(@Url url: String, @Body metadata: SSAMetadata): Response<Unit>
}

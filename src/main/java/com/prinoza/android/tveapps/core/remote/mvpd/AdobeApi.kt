/*
 * Declares the device-side calls for registration codes, authentication checks, authorization,
 * media tokens, logout and provider configuration. The requestor id is sent either as a path
 * segment or as the requestor query parameter, depending on the endpoint. Calls that return
 * Response do not throw on a failing status, so the caller reads the status code itself. Calls
 * that return a model throw on any non-2xx status.
 */
package com.prinoza.android.tveapps.core.remote.mvpd

import com.prinoza.android.tveapps.core.domain.model.mvpd.AuthNTokenResponse
import com.prinoza.android.tveapps.core.domain.model.mvpd.UserMetaData
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Adobe Pass REST API (registration code, authentication, authorization and media tokens). Every
 * request is signed by MVPDAuthInterceptor.
 */
interface AdobeApi {

    /**
     * The fields go in a form-encoded body; ttl is an Int count sent as-is.
     */
    @FormUrlEncoded
    @POST("reggie/v1/{requestorId}/regcode")
    suspend fun getRegistrationCode(
        @Path("requestorId") requestorId: String,
        @Field("deviceId") deviceId: String,
        @Field("deviceType") deviceType: String,
        @Field("ttl") ttl: Int,
    ): RegistrationCode

    /**
     * The code is a path segment; a failed delete comes back as a non-successful Response rather
     * than an exception.
     */
    @DELETE("reggie/v1/{requestorId}/regcode/{code}")
    suspend fun deleteCode(@Path("requestorId") requestorId: String, @Path("code") code: String): Response<Unit>

    /**
     * Only the status code matters here: the Void body is discarded, so success or failure is read
     * from the Response.
     */
    @GET("api/v1/checkauthn")
    suspend fun checkAuthN(
        @Query("requestor") requestorId: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceType") deviceType: String,
    ): Response<Void>

    /**
     * Returns the authentication token as a parsed model and throws on any failing status.
     */
    @GET("api/v1/tokens/authn")
    suspend fun getAuthN(
        @Query("requestor") requestorId: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceType") deviceType: String,
    ): AuthNTokenResponse

    @GET("api/v1/tokens/usermetadata")
    suspend fun getUserMetaData(
        @Query("deviceId") deviceId: String,
        @Query("deviceType") deviceType: String,
        @Query("requestor") requestorId: String,
    ): UserMetaData

    /**
     * Authorization and the authz token call both return Response<Unit>, so the outcome is the
     * status code alone.
     */
    @GET("api/v1/authorize")
    suspend fun authorize(
        @Query("requestor") requestorId: String,
        @Query("deviceId") deviceId: String,
        @Query("resource") resourceId: String,
        @Query("deviceType") deviceType: String,
    ): Response<Unit>

    @GET("api/v1/tokens/authz")
    suspend fun getAuthZToken(
        @Query("requestor") requestorId: String,
        @Query("deviceId") deviceId: String,
        @Query("resource") resourceId: String,
        @Query("deviceType") deviceType: String,
    ): Response<Unit>

    /**
     * The serialized token in the result is passed on as the string it holds.
     */
    @GET("api/v1/tokens/media")
    suspend fun getMediaToken(
        @Query("deviceId") deviceId: String,
        @Query("requestor") requestorId: String,
        @Query("resource") resourceId: String,
        @Query("deviceType") deviceType: String,
    ): MediaToken

    /**
     * Returns Response, so a failed logout can be checked without catching an exception.
     */
    @DELETE("api/v1/logout")
    suspend fun logout(@Query("deviceId") deviceId: String, @Query("deviceType") deviceType: String): Response<Unit>

    /**
     * The requestor's configuration, which lists the TV providers it accepts.
     */
    @GET("api/v1/config/{requestorId}")
    suspend fun getConfiguration(@Path("requestorId") requestorId: String): Configuration

    /**
     * expires is kept as the service sends it, in a Long.
     */
    data class RegistrationCode(val code: String, val expires: Long)

    data class MediaToken(val serializedToken: String)

    /**
     * The nesting mirrors the JSON shape: requestor, then mvpds, then an mvpd list.
     */
    data class Configuration(val requestor: Requestor) {
        data class Requestor(val mvpds: Mvpds)
        data class Mvpds(val mvpd: List<MVPDProviderItem>)
    }

    /**
     * Only id is declared non-null; display name, logo and tier can be absent.
     */
    data class MVPDProviderItem(
        val id: String,
        val displayName: String?,
        val logoUrl: String?,
        val tier: Long?,
    )
}

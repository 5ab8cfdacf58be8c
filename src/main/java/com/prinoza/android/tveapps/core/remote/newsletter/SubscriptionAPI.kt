/*
 * Retrofit endpoint that posts a newsletter subscription as a form-encoded body; each map entry
 * becomes one field, and the raw Response exposes the HTTP status.
 */
package com.prinoza.android.tveapps.core.remote.newsletter

import com.prinoza.android.tveapps.core.domain.model.newsletter.SubscriptionResponse

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Api: subscribe to newsletter
 */
interface SubscriptionAPI {

    @FormUrlEncoded
    @POST("newsletters/subscribe")
    suspend fun subscribe(
        @FieldMap parameters: Map<String, String>
    ): Response<SubscriptionResponse>
}

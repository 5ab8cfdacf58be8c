/*
 * Retrofit endpoint: a suspending GET of the newsletters path, parsed into NewsletterResponse.
 */
package com.prinoza.android.tveapps.core.remote.newsletter

import com.prinoza.android.tveapps.core.domain.model.newsletter.NewsletterResponse

import retrofit2.http.GET

interface FeedsAPI {

    @GET("newsletters")
    suspend fun getFeeds(): NewsletterResponse
}

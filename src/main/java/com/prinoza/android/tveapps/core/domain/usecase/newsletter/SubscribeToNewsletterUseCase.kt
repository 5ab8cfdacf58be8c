/*
 * Subscribes an email to the newsletter stored under a slug and turns the HTTP reply into a Result
 * status. run looks up the newsletter, builds a flat map of string fields from it and the params,
 * and sends that map through SubscriptionAPI. A 200 reply, or a 400 whose message reports an
 * existing signup, records the slug in the repository. A 400 body must first parse as JSON with
 * Gson before org.json reads results.message from it. Any other status code, or a body that can't
 * be read, gives the default error.
 */
package com.prinoza.android.tveapps.core.domain.usecase.newsletter

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.model.newsletter.Newsletter
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.remote.newsletter.SubscriptionAPI
import com.prinoza.android.tveapps.provider.Brand
import com.google.gson.Gson
import com.google.gson.JsonElement
import org.json.JSONException
import org.json.JSONObject

class SubscribeToNewsletterUseCase(
    private val newsletterRepository: NewsletterRepository,
    private val subscriptionAPI: SubscriptionAPI
) : UseCase<SubscribeToNewsletterUseCase.Companion.SubscribeToNewsletterParams, SubscribeToNewsletterUseCase.Companion.Result?>() {
    override suspend fun run(params: SubscribeToNewsletterParams): Result? {
        // A null slug returns null instead of a Result, so callers must handle both. Nothing is
        // looked up or sent in that case.
        params.slug ?: return null
        val newsletter = newsletterRepository.getNewsletters(params.slug)

        // If no newsletter is stored for the slug, no request is sent.
        newsletter ?: return Result(Status.SUBSCRIPTION_DEFAULT_ERROR)

        val map = prepareRequestEntity(newsletter, params)
        val response = subscriptionAPI.subscribe(map)

        return when (response.code()) {
            200 -> {
                // Only a 200 reply records the slug here; other codes leave the repository
                // unchanged.
                newsletterRepository.saveSubscription(params.slug)
                Result(Status.SUBSCRIPTION_SUCCESSFUL)
            }
            400 -> {
                val errorBody: String = response.errorBody()?.string() ?: ""
                handleErrorResponse(errorBody, params.slug)
            }
            else ->
                Result(Status.SUBSCRIPTION_DEFAULT_ERROR)
        }
    }

    /**
     * Platform and tactic are fixed values; the other fields come from the newsletter and the
     * params.
     */
    private fun prepareRequestEntity(
        newsletter: Newsletter,
        params: SubscribeToNewsletterParams
    ): MutableMap<String, String> = hashMapOf<String, String>().apply {
        put("email", params.email)
        put("lid", newsletter.subscriptionId)
        put("data[location]", params.subscriptionLocation)
        put("data[brand]", params.brand.id)
        put("data[platform]", "android")
        put("data[tactic]", "icon")
        put("data[source]", newsletter.source)
    }

    private suspend fun handleErrorResponse(errorBody: String, slug: String?): Result {
        if (!isValidJsonString(errorBody)) return Result(Status.SUBSCRIPTION_DEFAULT_ERROR)
        // A top-level JSON value that isn't an object throws here. A missing or non-object results
        // field gives null. Both cases end as the default error.
        val results = try {
            JSONObject(errorBody).optJSONObject(ERROR_RESULTS)
        } catch (e: JSONException) {
            null
        } ?: return Result(Status.SUBSCRIPTION_DEFAULT_ERROR)
        val message = results.optString(ERROR_MESSAGE, "")
        // A duplicate signup counts as subscribed and saves the slug, just like a 200. Any other
        // message, even an empty one, is returned as the SUBSCRIPTION_ERROR text.
        return if (message == EMAIL_ALREADY_SIGNEDUP) {
            newsletterRepository.saveSubscription(slug)
            Result(Status.ALREADY_SUBSCRIBED)
        } else {
            Result(Status.SUBSCRIPTION_ERROR, message)
        }
    }

    private fun isValidJsonString(json: String): Boolean = try {
        Gson().getAdapter(JsonElement::class.java).fromJson(json)
        true
    } catch (e: Exception) {
        false
    }

    companion object {
        data class SubscribeToNewsletterParams(
            val email: String,
            val slug: String?,
            val subscriptionLocation: String,
            val brand: Brand
        )

        data class Result(
            val status: Status,
            val text: String = ""
        )

        enum class Status {
            SUBSCRIPTION_SUCCESSFUL,
            SUBSCRIPTION_ERROR,
            ALREADY_SUBSCRIBED,
            SUBSCRIPTION_DEFAULT_ERROR
        }

        private const val EMAIL_ALREADY_SIGNEDUP = "EMAIL_ALREADY_SIGNEDUP"
        private const val ERROR_RESULTS = "results"
        private const val ERROR_MESSAGE = "message"
    }
}

/*
 * Each suspend call is a relative path resolved against the Retrofit base URL. Bodies are written
 * and read by the registered converter into the domain models. Every method returns a plain model
 * rather than a Response, so any non-2xx status is thrown to the caller as an HttpException
 * instead of being returned.
 */
package com.prinoza.android.tveapps.core.remote.entitlements

import com.prinoza.android.tveapps.core.domain.model.entitlements.CheckExistingUserCredentials
import com.prinoza.android.tveapps.core.domain.model.entitlements.LoginCredentials
import com.prinoza.android.tveapps.core.domain.model.entitlements.Profile
import com.prinoza.android.tveapps.core.domain.model.entitlements.RegisterCredentials
import com.prinoza.android.tveapps.core.domain.model.entitlements.ResetPasswordCredentials
import com.prinoza.android.tveapps.core.domain.model.entitlements.StripeSubscriptionStatus
import com.prinoza.android.tveapps.core.domain.model.entitlements.Subscription
import com.prinoza.android.tveapps.core.domain.model.entitlements.SubscriptionReceipt
import com.prinoza.android.tveapps.core.domain.model.entitlements.Subscriptions
import com.prinoza.android.tveapps.core.domain.model.entitlements.UpdateProfile
import com.prinoza.android.tveapps.core.domain.model.entitlements.UserExist
import com.prinoza.android.tveapps.core.domain.model.entitlements.VindiciaSubscriptionStatus
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The entitlements service: the signed-in profile and its subscriptions. Requests carry the
 * profile's identity headers.
 */
interface EntitlementsRetrofitService {

    /**
     * Reads the current profile; the update below sends the changed fields and receives the whole
     * updated profile back.
     */
    @GET("profile")
    suspend fun queryProfile(): Profile

    @PUT("profile")
    suspend fun updateProfile(@Body body: UpdateProfile): Profile

    /**
     * Lists every subscription, while the product calls below address a single one.
     */
    @GET("subscriptions")
    suspend fun querySubscription(): Subscriptions

    /**
     * The product id becomes one path segment, and Retrofit URL-encodes it before sending.
     */
    @GET("subscriptions/{productId}")
    suspend fun queryGetSubscriptionsForProduct(@Path("productId") productId: String): Subscription

    /**
     * Sends the store receipt for the product and returns the subscription as the service records
     * it.
     */
    @PUT("subscriptions/{productId}")
    suspend fun updateSubscriptionForProduct(@Path("productId") productId: String, @Body body: SubscriptionReceipt): Subscription

    /**
     * Removes the product's subscription and returns that subscription.
     */
    @DELETE("subscriptions/{productId}")
    suspend fun removeSubscriptionsForProduct(@Path("productId") productId: String): Subscription

    /**
     * A GET and a POST share the conversion path; the POST carries no body, so the product id is
     * its only input.
     */
    @GET("subscriptions/{productId}/conversion")
    suspend fun updateSwitchConversionValue(@Path("productId") productId: String): Subscription

    @POST("subscriptions/{productId}/conversion")
    suspend fun switchConversionValue(@Path("productId") productId: String): Subscription

    /**
     * The two status lookups differ in key: one takes a product id, the other a transaction id.
     */
    @GET("subscriptions/status/vindicia/{productId}")
    suspend fun getVindiciaSubscriptionStatus(@Path("productId") productId: String): VindiciaSubscriptionStatus

    @GET("subscriptions/status/stripe/{transactionId}")
    suspend fun getStripeSubscriptionStatus(@Path("transactionId") transactionId: String): StripeSubscriptionStatus

    /**
     * Login, password reset and registration each post credentials and return a Profile.
     */
    @POST("login")
    suspend fun querryLogin(@Body body: LoginCredentials): Profile

    @POST("password/reset")
    suspend fun querryForgotPassword(@Body body: ResetPasswordCredentials): Profile

    /**
     * The existence check returns a UserExist rather than a profile.
     */
    @POST("users/exist")
    suspend fun querryCheckExistingUser(@Body body: CheckExistingUserCredentials): UserExist

    @POST("register")
    suspend fun querryRegister(@Body body: RegisterCredentials): Profile
}

/*
 * Wraps the entitlements network service so that every public method ends in one service call and
 * returns that call's model. Several methods first read the product id from the current config.
 * Two status queries recover a model from the body of an HTTP error response using Moshi. Login
 * turns two response codes into typed exceptions. Adding a subscription calls cleanSubscription on
 * the subscribe repository once the service call has returned.
 */
package com.prinoza.android.tveapps.core.data.repository.entitlements

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.model.entitlements.CheckExistingUserCredentials
import com.prinoza.android.tveapps.core.domain.model.entitlements.LoginCredentials
import com.prinoza.android.tveapps.core.domain.model.entitlements.Profile
import com.prinoza.android.tveapps.core.domain.model.entitlements.RegisterCredentials
import com.prinoza.android.tveapps.core.domain.model.entitlements.ResetPasswordCredentials
import com.prinoza.android.tveapps.core.domain.model.entitlements.StripeSubscriptionStatus
import com.prinoza.android.tveapps.core.domain.model.entitlements.Subscription
import com.prinoza.android.tveapps.core.domain.model.entitlements.SubscriptionReceipt
import com.prinoza.android.tveapps.core.domain.model.entitlements.SubscriptionType
import com.prinoza.android.tveapps.core.domain.model.entitlements.Subscriptions
import com.prinoza.android.tveapps.core.domain.model.entitlements.UpdateProfile
import com.prinoza.android.tveapps.core.domain.model.entitlements.UserExist
import com.prinoza.android.tveapps.core.domain.model.entitlements.VindiciaSubscriptionStatus
import com.prinoza.android.tveapps.core.remote.entitlements.EntitlementsRetrofitService
import com.squareup.moshi.Moshi
import graphql.core.model.Config
import retrofit2.HttpException

class EntitlementsRepository(
    private val entitlementsRetrofitService: EntitlementsRetrofitService,
    private val configRepository: ConfigRepository,
    private val moshi: Moshi,
    private val subscribeRepository: SubscribeRepository
) {

    companion object {
        /**
         * querryLogin compares profile.code against these two values and throws instead of
         * returning the profile when one matches.
         */
        const val ACCOUNT_TEMPORARILY_BLOCKED_CODE = 403120
        const val INVALID_LOGIN_ID_CODE = 403042
    }

    /**
     * Thrown only by querryLogin; neither exception carries a message or a cause.
     */
    class InvalidLoginIDException : RuntimeException()
    class AccountTemporarilyBlockedException : RuntimeException()

    suspend fun queryProfile(): Profile {
        return entitlementsRetrofitService.queryProfile()
    }

    suspend fun queryUserSubscriptions(): Subscriptions {
        return entitlementsRetrofitService.querySubscription()
    }

    suspend fun queryVindiciaSubscriptionStatus(productId: String): VindiciaSubscriptionStatus {
        return try {
            entitlementsRetrofitService.getVindiciaSubscriptionStatus(productId)
        } catch (e: HttpException) {
            // An error response may still carry a status payload in its body
            val body = e.response()?.errorBody()?.string()
            // A null or empty error body rethrows the original HttpException, so callers still see
            // the HTTP status. If Moshi parses the body to null, the original exception is also
            // rethrown. Malformed JSON makes Moshi throw its own exception, which escapes in place
            // of e.
            if (body.isNullOrEmpty()) throw e
            moshi.adapter(VindiciaSubscriptionStatus::class.java).fromJson(body) ?: throw e
        }
    }

    suspend fun queryStripeSubscriptionStatus(transactionId: String): StripeSubscriptionStatus {
        return entitlementsRetrofitService.getStripeSubscriptionStatus(transactionId)
    }

    suspend fun queryConversion(): Subscription {
        val productId = configRepository.getConfig().getProductId()
        return entitlementsRetrofitService.updateSwitchConversionValue(productId)
    }

    suspend fun queryProductSubscription(): Subscription {
        return try {
            // The config read sits inside the try, but only HttpException is caught, so config
            // failures propagate unchanged. The error-body recovery below works the same way as in
            // queryVindiciaSubscriptionStatus.
            val productId = configRepository.getConfig().getProductId()
            entitlementsRetrofitService.queryGetSubscriptionsForProduct(productId)
        } catch (e: HttpException) {
            // An error response may still carry a subscription payload in its body
            val body = e.response()?.errorBody()?.string()
            if (body.isNullOrEmpty()) throw e
            moshi.adapter(Subscription::class.java).fromJson(body) ?: throw e
        }
    }

    suspend fun queryRemoveProductSubscription(): Subscription {
        val productId = configRepository.getConfig().getProductId()
        return entitlementsRetrofitService.removeSubscriptionsForProduct(productId)
    }

    /**
     * run makes the product id its receiver, so this inside the block is the product id passed to
     * the service.
     */
    suspend fun queryAddSubscriptionForProduct(
        type: SubscriptionType,
        token: String
    ): Subscription = configRepository.getConfig().getProductId()
        .run {
            val body = SubscriptionReceipt(type.mapAsString(), token)
            entitlementsRetrofitService.updateSubscriptionForProduct(this, body)
                .also {
                    // also runs only after the service call returns without throwing, and it
                    // passes the subscription back unchanged. A failed call skips
                    // cleanSubscription.
                    subscribeRepository.cleanSubscription()
                }
        }

    /**
     * The when must cover every SubscriptionType constant to compile, so adding a constant
     * requires a new branch here.
     */
    private fun SubscriptionType.mapAsString(): String = when (this) {
        SubscriptionType.GOOGLE_PLAY -> "googleplay"
    }

    suspend fun switchConversionValue(): Subscription {
        val productId = configRepository.getConfig().getProductId()
        return entitlementsRetrofitService.switchConversionValue(productId)
    }

    suspend fun querryLogin(email: String, password: String): Profile {
        val profile = entitlementsRetrofitService.querryLogin(LoginCredentials(email, password))
        // Any other code, including null, falls through and the profile is returned. These checks
        // see only successful responses, because Retrofit throws HttpException for non-2xx replies
        // before this point.
        when (profile.code) {
            INVALID_LOGIN_ID_CODE -> throw InvalidLoginIDException()
            ACCOUNT_TEMPORARILY_BLOCKED_CODE -> throw AccountTemporarilyBlockedException()
        }
        return profile
    }

    /**
     * Unlike the config-based queries, the product id here comes from the caller.
     */
    suspend fun queryResetPassword(email: String, productId: String): Profile {
        return entitlementsRetrofitService.querryForgotPassword(
            ResetPasswordCredentials(
                email = email,
                productId = productId
            )
        )
    }

    suspend fun querryCheckExistingUser(email: String): UserExist {
        return entitlementsRetrofitService.querryCheckExistingUser(CheckExistingUserCredentials(email))
    }

    suspend fun querryRegister(
        email: String = " ",
        address: String = "New York",
        city: String = "New York",
        state: String = "NY",
        source: String = "source",
        firstName: String = " ",
        lastName: String = "LastName",
        password: String = " ",
        birthYear: String = "1970",
        zipCode: String = "00000"
    ): Profile {
        val productId = configRepository.getConfig().getProductId()
        return entitlementsRetrofitService.querryRegister(
            RegisterCredentials(
                email = email,
                address = address,
                city = city,
                state = state,
                source = source,
                firstName = firstName,
                lastName = lastName,
                password = password,
                birthYear = birthYear,
                zipCode = zipCode,
                productId = productId
            )
        )
    }

    /**
     * The product id comes from the caller, and the two values are passed to UpdateProfile by
     * position.
     */
    suspend fun queryUpdateProfile(productId: String, firstName: String): Profile =
        entitlementsRetrofitService.updateProfile(
            UpdateProfile(
                productId,
                firstName
            )
        )

    /**
     * A null vendor, entitlements or productId at any step yields "", and that value is sent to
     * the service as is.
     */
    private fun Config.getProductId() = this.vendor?.entitlements?.productId ?: ""
}

/*
 * Holds one app's brand settings, decoded from JSON by the Moshi adapter that the annotation asks
 * to have generated, with each property matched by its name.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * appID has no default, so decoding fails when it is missing or null. Every other field falls back
 * to null when absent.
 */
@JsonClass(generateAdapter = true)
data class Brand(
    val appID: String,
    val brandName: String? = null,
    val customerServiceEmail: String? = null,
    val termsAndConditionsURL: String? = null,
    val accessibilitySupportURL: String? = null,
    val privacyPolicyURL: String? = null,
    val faqURL: String? = null,
    val nielsenTrackingOptOutURL: String? = null,
    val adchoicesURL: String? = null,
    val intervalToShowReviewAppAlertAfterThreeViews: String? = null,
    val appLocation: String? = null,
    val copyrightText: String? = null,
    val screens: Screens? = null,
    val colors: Colors? = null,
    val policyJSON: String? = null,
    val termsJSON: String? = null,
    val monthlyInAppPurchaseProductId: String? = null,
    val yearlyInAppPurchaseProductId: String? = null,
    val brandImages: BrandImages? = null,
)

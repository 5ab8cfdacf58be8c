/*
 * Stores a subscription receipt can name; only Google Play exists.
 */
package com.prinoza.android.tveapps.core.domain.model.entitlements

enum class SubscriptionType {
    GOOGLE_PLAY
}

/*
 * Connects to Google Play Billing, launches subscription purchases and relays purchase results.
 * Call startConnection first, because buySubscription gives false while the client is not ready.
 * The client's listener runs on every purchase update: it saves the first completed purchase's
 * token in SubscribeRepository, then emits the whole list on purchasesUpdated.
 * getPendingPurchaseToken reads that saved token back until it is removed from
 * SubscribeRepository.
 */
package com.prinoza.android.tveapps.core.data.repository.billing.google

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Google Play billing. A completed purchase is kept in [SubscribeRepository] until the
 * entitlements service has it.
 */
class GoogleBillingWrapper(
    context: Context,
    private val subscribeRepository: SubscribeRepository,
) : BillingWrapper {

    /**
     * SupervisorJob keeps one failed listener coroutine from cancelling the later ones; IO suits
     * the DataStore write.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * There is no replay, so a list emitted while nobody collects is dropped, and a late collector
     * never sees earlier lists; the one-slot buffer lets an emit go ahead without waiting for a
     * slow collector.
     */
    private val _purchasesUpdated = MutableSharedFlow<List<Purchase>>(extraBufferCapacity = 1)
    override val purchasesUpdated: SharedFlow<List<Purchase>> = _purchasesUpdated.asSharedFlow()

    private val client = BillingClient.newBuilder(context)
        .setListener { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Results that are not OK, such as a user cancel, or that carry a null list, emit
                // nothing.
                scope.launch {
                    // Only a PURCHASED purchase is saved, and only the first one; a purchase still
                    // in the pending state is emitted but not saved.
                    purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                        ?.let { subscribeRepository.saveSubscription(it.purchaseToken) }
                    // Emitting after the save means a collector that then calls
                    // getPendingPurchaseToken finds the new token.
                    _purchasesUpdated.emit(purchases)
                }
            }
        }
        .enablePendingPurchases()
        .build()

    /**
     * Gives true only when setup finishes with OK.
     */
    override suspend fun startConnection(): Boolean = suspendCancellableCoroutine { continuation ->
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The isActive check makes the first callback win; a disconnect reported after
                // setup already resumed would otherwise resume the continuation twice.
                if (continuation.isActive) continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }

            override fun onBillingServiceDisconnected() {
                if (continuation.isActive) continuation.resume(false)
            }
        })
    }

    override fun endConnection() {
        client.endConnection()
    }

    /**
     * True means the store's purchase screen was launched, not that anything was bought; the
     * outcome arrives later through the client's listener.
     */
    override suspend fun buySubscription(activity: Activity, productId: String): Boolean {
        if (!client.isReady) return false
        val details = queryProductDetails(productId) ?: return false
        // Only the first offer is used; a product with no offers gives false.
        val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return false
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .build()
        return client.launchBillingFlow(activity, params).responseCode == BillingClient.BillingResponseCode.OK
    }

    override suspend fun getPendingPurchaseToken(): String? = subscribeRepository.getSubscription()

    /**
     * Null when the response is not OK or the list comes back empty; only the first product in the
     * list is used.
     */
    private suspend fun queryProductDetails(productId: String): ProductDetails? = suspendCancellableCoroutine { continuation ->
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { result, list ->
            continuation.resume(list.firstOrNull().takeIf { result.responseCode == BillingClient.BillingResponseCode.OK })
        }
    }
}

package billing

import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * Owns the Play billing client: once connected it reads the in-app product details and the
 * purchases the user owns, and turns purchase updates into Listener calls (a bought consumable is
 * granted, then consumed so that it can be bought again; any other purchase is acknowledged).
 * Only purchases in the PURCHASED state count. With no store service to bind (as under a test
 * host) the connection fails, so nothing is reported as owned and no purchase can start.
 */
class BillingHelper(
    context: Context,
    private val listener: Listener,
    private val config: Config
) : PurchasesUpdatedListener {

    val context: Context = context.applicationContext

    var billingClient: BillingClient? = null

    interface Listener {
        fun onPurchasesLoaded(purchases: ArrayList<*>?)
        fun onPurchaseHistoryItem(purchase: Purchase)
        fun onHistoryLoaded(productType: String?, purchases: ArrayList<*>?)
        fun onPurchaseCompleted(purchase: Purchase)
        fun onPurchasesUpdated(purchases: List<Purchase>)
        fun onSkuDetailsResult(productType: String?, billingResult: billing2.BillingResult, skuDetails: ArrayList<SkuDetails>?)
        fun onPurchaseResult(billingResult: billing2.BillingResult, purchase: Purchase)
    }

    /**
     * The products to query (getSkuList) and those consumed on purchase (getPurchaseList and
     * getConsumableSkuList).
     */
    interface Config {
        fun getConsumableSkuList(): List<String>
        fun getSkuList(): List<String>
        fun getPublicKey(): String
        fun getPurchaseList(): List<String>
    }

    fun startConnection() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(config.getSkuList())
            .setType(BillingClient.SkuType.INAPP)
            .build()
        billingClient?.querySkuDetailsAsync(params) { result, details ->
            listener.onSkuDetailsResult(BillingClient.SkuType.INAPP, result.toResult(), details?.let { ArrayList(it) })
        }
    }

    /**
     * Reports the products the user owns now, so the entitlements can be brought up to date.
     */
    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient?.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                listener.onPurchasesUpdated(owned)
                listener.onPurchasesLoaded(ArrayList(owned.flatMap { it.skus }))
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            // The failed product is not named, so every product's waiting caller is told.
            listener.onHistoryLoaded(billingResult.debugMessage, ArrayList(config.getSkuList()))
            return
        }
        val consumables = config.getPurchaseList() + config.getConsumableSkuList()
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            listener.onPurchaseResult(billingResult.toResult(), purchase)
            if (purchase.skus.any { it in consumables }) {
                listener.onPurchaseHistoryItem(purchase)
                val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.consumeAsync(params) { result, _ ->
                    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                        Log.w("BillingRepository", "Consume purchases async fail: " + result.debugMessage)
                    }
                }
            } else if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.acknowledgePurchase(params) { result ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        listener.onPurchaseCompleted(purchase)
                    }
                }
            }
        }
    }

    private fun BillingResult.toResult() = billing2.BillingResult(responseCode, debugMessage)

    companion object {
        @Volatile
        var instance: BillingHelper? = null
    }
}

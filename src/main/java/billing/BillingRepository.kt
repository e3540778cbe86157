package billing

import com.android.billingclient.api.Purchase

/**
 * The consume step of a consumable purchase: its listener is told whether the store consumed it.
 */
class BillingRepository(@JvmField val listener: Listener) {
    interface Listener {
        fun onPurchaseConsumed(purchase: Purchase)

        fun onConsumeFailed(message: String, skus: List<String>)
    }
}

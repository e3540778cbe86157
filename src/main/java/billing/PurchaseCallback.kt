/*
 * Logs successful purchases to AnalyticsReporter. It logs eventName as a simple event when one is
 * given. For a purchase from "store", it maps known skus to a readable type and logs
 * StoreActivity_Success. Otherwise a beginner_pack purchase logs the beginner pack window event.
 */
package billing

import ads.revenue.AnalyticsReporter
import android.os.Bundle

class PurchaseCallback(
    private val eventName: String?,
    private val from: String?,
) : IabRepository.PurchaseCallback {

    override fun onSuccess(sku: String) {
        eventName?.let {
            AnalyticsReporter.logEventSimple(it)
        }
        if(from == "store") {
            val type = when (sku) {
                "4.99_remove_ads" -> "remove ads"
                "10000_coins" -> "10000 coins"
                "5000_coins" -> "5000 coins"
                "1500_coins" -> "1500 coins"
                "500_coins" -> "500 coins"
                "250_coins" -> "250 coins"
                "beginner_pack" -> "beginner pack"
                else -> ""
            }
            // Unknown skus map to "" and are not logged. For example, "500_coins" from "store"
            // logs the type "500 coins".
            if(type.isNotEmpty()) {
                AnalyticsReporter.logEvent(
                    Bundle().apply { putString("type", type) },
                    "StoreActivity_Success"
                )
            }
        } else if(sku == "beginner_pack") {
            AnalyticsReporter.logEventSimple("BeginnerPack_Window_Success")
        }
    }
    override fun onFailed(sku: String, msg: String?) {

    }
}

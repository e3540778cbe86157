/*
 * Adapts BillingHelper's listener callbacks to the manager's BillingListener delegate, converting
 * library types into this package's types. Each callback converts its arguments and forwards them
 * at once, and no state is kept between calls. Purchases become PurchaseInfo and SkuDetails become
 * SkuInfo.
 */
package billing2

import billing.BillingHelper
import billing2.BillingManager.Companion.toPurchaseInfo
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

import java.util.ArrayList

internal class PurchaseListenerAdapter(private val manager: BillingManager) : BillingHelper.Listener {
  override fun onPurchasesLoaded(purchases: ArrayList<*>?) {
    // Each element is reduced to its toString text, so the delegate gets strings rather than the
    // objects; a null list arrives as an empty one.
    manager.delegate.onPurchasesLoaded(ArrayList(purchases.orEmpty().map { it.toString() }))
  }

  override fun onPurchaseHistoryItem(purchase: Purchase) {
    manager.delegate.onPurchaseHistoryItem(purchase.toPurchaseInfo())
  }

  override fun onHistoryLoaded(productType: String?, purchases: ArrayList<*>?) {
    // A null product type becomes an empty string and is passed as the delegate's responseCode
    // argument.
    manager.delegate.onHistoryLoaded(productType.orEmpty(), ArrayList(purchases.orEmpty().map { it.toString() }))
  }

  override fun onPurchaseCompleted(purchase: Purchase) {
    manager.delegate.onPurchaseCompleted(purchase.toPurchaseInfo())
  }

  override fun onPurchasesUpdated(purchases: List<Purchase>) {
    manager.delegate.onPurchasesUpdated(ArrayList(purchases.map { it.toPurchaseInfo() }))
  }

  override fun onSkuDetailsResult(productType: String?, billingResult: billing2.BillingResult, skuDetails: ArrayList<SkuDetails>?) {
    // The result is rebuilt field by field as a new instance. A null skuDetails list gives an
    // empty list, and each SkuInfo keeps its source SkuDetails in details.
    manager.delegate.onSkuDetailsResult(productType, BillingResult(billingResult.responseCode, billingResult.debugMessage), ArrayList(skuDetails?.map {
      SkuInfo(it.sku, it.type, it.price, it.priceCurrencyCode, it.originalPrice, it.priceAmountMicros, it.subscriptionPeriod, it)
    }.orEmpty()))
  }

  override fun onPurchaseResult(billingResult: billing2.BillingResult, purchase: Purchase) {
    manager.delegate.onPurchaseResult(BillingResult(billingResult.responseCode, billingResult.debugMessage), purchase.toPurchaseInfo())
  }
}

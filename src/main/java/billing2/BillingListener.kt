/*
 * Declares the callbacks and data a billing client gives BillingManager: connection events, the
 * lists read by BillingConfig, and the results PurchaseListenerAdapter forwards in this package's
 * own types.
 */
package billing2

interface BillingListener {
  fun onConnected()
  val skuList: List<String>
  fun onPurchasesLoaded(skus: ArrayList<String>)
  val purchaseList: List<String>
  /**
   * PurchaseListenerAdapter fills this first argument with the product type, or with an empty
   * string when that is null.
   */
  fun onHistoryLoaded(responseCode: String, skus: ArrayList<String>)
  fun onPurchaseHistoryItem(purchaseInfo: PurchaseInfo)
  fun onPurchasesUpdated(purchases: ArrayList<PurchaseInfo>)
  fun onSkuDetailsResult(productType: String?, billingResult: BillingResult, productInfoList: ArrayList<SkuInfo>)
  fun onPurchaseCompleted(purchaseInfo: PurchaseInfo)
  fun onPurchaseResult(billingResult: BillingResult, purchaseInfo: PurchaseInfo)
  fun disconnect()
}

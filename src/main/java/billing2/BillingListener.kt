package billing2

/**
 * Receives billing events already converted to PurchaseInfo, SkuInfo and BillingResult, so
 * implementations never see library Purchase objects.
 */
interface BillingListener {
  fun onConnected()
  fun getSkuList(): List<String>
  fun onPurchasesLoaded(purchases: ArrayList<*>?)
  fun getPurchaseList(): List<String>
  fun onHistoryLoaded(productType: String?, purchases: ArrayList<*>?)
  fun onPurchaseHistoryItem(purchaseInfo: PurchaseInfo)
  fun onPurchasesUpdated(purchases: ArrayList<PurchaseInfo>)
  fun onSkuDetailsResult(productType: String?, billingResult: BillingResult, productInfoList: ArrayList<SkuInfo>)
  fun onPurchaseCompleted(purchaseInfo: PurchaseInfo)
  fun onPurchaseResult(billingResult: BillingResult, purchaseInfo: PurchaseInfo)
  fun disconnect()
}

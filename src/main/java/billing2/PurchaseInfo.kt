/*
 * Stores a purchase's product IDs, token, renewal flag, state and quantity, as built by
 * BillingManager.toPurchaseInfo.
 */
package billing2

data class PurchaseInfo(
    val skus: List<String>,
    val purchaseToken: String,
    val isAutoRenewing: Boolean,
    val purchaseState: Int,
    val quantity: Int
) {
  override fun toString(): String {
    return "Purchase(skus=$skus, purchaseToken=$purchaseToken, isAutoRenewing=$isAutoRenewing" +
        ", purchaseState=$purchaseState, quantity=$quantity)"
  }
}

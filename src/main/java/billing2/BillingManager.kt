/*
 * Ties a BillingListener delegate to a BillingHelper, and provides the Purchase-to-PurchaseInfo
 * conversion used by PurchaseListenerAdapter.
 */
package billing2

import billing.BillingHelper
import com.android.billingclient.api.Purchase

class BillingManager(val delegate: BillingListener) {

  /**
   * Must be assigned before it is first read, or Kotlin throws
   * UninitializedPropertyAccessException.
   */
  lateinit var observer: BillingHelper

  companion object {
    @JvmStatic
    fun Purchase.toPurchaseInfo(): PurchaseInfo {
      val productIds = this.skus
      val purchaseToken = this.purchaseToken
      val isAutoRenewing = this.isAutoRenewing
      val purchaseState = this.purchaseState
      val quantity = this.quantity
      return PurchaseInfo(productIds, purchaseToken, isAutoRenewing, purchaseState, quantity)
    }
  }
}

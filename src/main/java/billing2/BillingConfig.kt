/*
 * Supplies BillingHelper's configuration by reading the SKU and purchase lists from the manager's
 * delegate. The consumable-list and public-key getters also call the delegate's onConnected and
 * disconnect.
 */
package billing2

import billing.BillingHelper

class BillingConfig(private val manager: BillingManager) : BillingHelper.Config {

  // Only notifies the delegate; no SKUs are supplied here.
  override fun getConsumableSkuList(): List<String> = manager.run {
    delegate.onConnected()
    emptyList()
  }

  override fun getSkuList() = manager.delegate.skuList

  override fun getPublicKey() = manager.run {
    delegate.disconnect()
    "YOUR_BASE64_ENCODED_PUBLIC_KEY"
  }

  override fun getPurchaseList() = manager.delegate.purchaseList
}

package billing2

import billing.BillingHelper

/**
 * Passes the store connection's events to the manager's delegate and answers with its product
 * lists (all products, and the consumable ones).
 */
internal class ConnectionListenerAdapter(private val manager: BillingManager) : BillingHelper.ConnectionListener {
    override val skuList: List<String>
        get() = manager.delegate.skuList

    override val consumableSkuList: List<String>
        get() = manager.delegate.purchaseList

    override fun onConnected() {
        manager.delegate.onConnected()
    }

    override fun onDisconnected() {
        manager.delegate.disconnect()
    }
}

/*
 * Exposes in-app product details, subscription details, purchase status and error messages to the
 * UI as LiveData, and starts purchases. On construction it starts the repository's data source
 * connections, then takes in-app details from the repository and the other three fields from the
 * shared ContestState objects, so any other holder of those objects sees the same values. The
 * companion's launchBillingFlow looks up the cached product by type, registers a PurchaseCallback
 * under its sku, and hands the store details to the billing client.
 */
package billing

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.contest.ContestState
import billing2.SkuInfo
import billingdata.BillingDataSource
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

class BillingViewModel(application: Application) : AndroidViewModel(application) {
    val billingManager = IabRepository.getInstance(application.applicationContext)
    val inAppSkuDetails: MutableLiveData<HashMap<String, SkuInfo>>
    val subsSkuDetails: MutableLiveData<HashMap<String, SkuInfo>>
    val purchaseStatus: MutableLiveData<String>
    val errorMessage: MutableLiveData<String>

    /**
     * The purchase status, as MainActivity observes it.
     */
    val purchaseState: MutableLiveData<String> get() = purchaseStatus

    /**
     * When the owned entitlements were last read or written (ms).
     */
    val modifiedTime: MutableLiveData<Long> get() = billingManager.modifiedTime

    /**
     * Whether the user owns "remove ads".
     */
    val entitlementState: MutableLiveData<Boolean> get() = billingManager.entitlementState



    init {
        billingManager.startDataSourceConnections()
        inAppSkuDetails = billingManager.inAppDetails
        // Subscription details come from ContestState, whereas launchBillingFlow looks
        // subscriptions up in the repository's subsDetails.
        subsSkuDetails = ContestState.subsSkuDetails
        purchaseStatus = ContestState.purchaseStatus
        errorMessage = ContestState.errorMessage
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun launchBillingFlow(viewModel: BillingViewModel, activity: FragmentActivity, sku: String, skuType: String, from: String = "") {
            var callback = PurchaseCallback(null, from)
            val repository = viewModel.billingManager
            // Only "inapp" and "subs" find a product; any other type, or an sku missing from the
            // map, gives null and takes the failure branch, so skuType "subs" with an unloaded sku
            // ends in onFailed(sku, "No skuDetail.").
            val skuInfo = when (skuType) {
                "inapp" -> repository.inAppDetails.value?.get(sku)
                "subs" -> repository.subsDetails.value?.get(sku)
                else -> null
            }
            // A purchase can only start once the store details of the product are loaded
            if (skuInfo?.details != null) {
                // Keyed by sku, so a second purchase of the same sku replaces the earlier
                // callback.
                repository.callbacks[skuInfo.sku] = callback
                val billingRepository = BillingDataSource.instance
                // The stored details must be a SkuDetails, or the cast throws.
                val skuDetails = listOf(skuInfo.details!!).map { it as SkuDetails }.first()
                val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                // If the data source or its client is null, nothing is launched.
                billingRepository?.billingClient?.launchBillingFlow(activity, params)
            } else {
                callback.onFailed(sku, "No skuDetail.")
            }
        }
    }
}

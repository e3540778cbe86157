package app.contest

import androidx.lifecycle.MutableLiveData
import billing2.SkuInfo

/**
 * Billing LiveData shared by every BillingViewModel: subscription product details, the purchase
 * status and the last billing error.
 */
object ContestState {
    val subsSkuDetails = MutableLiveData<HashMap<String, SkuInfo>>()
    val purchaseStatus = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
}

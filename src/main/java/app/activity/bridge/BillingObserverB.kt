package app.activity.bridge

import com.norsalix.art.activity.MainActivity

/**
 * When the owned purchases change, applies the ad removal again from the current entitlement.
 */
class BillingObserverB(private val activity: MainActivity) : (Long?) -> Unit {
    override fun invoke(modifiedTime: Long?) {
        if (modifiedTime == null) {
            return
        }
        val removeAds = activity.mBillingViewModel.entitlementState.value == true
        MainActivity.updateAdRemoved(activity, activity.pendingPush || removeAds)
    }
}

/*
 * Passes each Boolean callback, ORed with the activity's pendingPush, to
 * MainActivity.updateAdRemoved.
 */
package app.activity.bridge

import com.norsalix.art.activity.MainActivity

class RemoveAdObserver(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isRemoveAd: Boolean) {
        MainActivity.updateAdRemoved(activity, activity.pendingPush || isRemoveAd)
    }
}

/*
 * Ad callback that dismisses and clears the activity's loading dialog on close. It runs onConfirm
 * if onStatus fired since the last confirm, otherwise onCancel; the flag lives in the shared
 * AdState.
 */
package app.ui2

import ads.loader.AdCallback
import com.norsalix.art.activity.MainActivity

class RewardDialogCallback(
    private val activity: MainActivity,
    private val adState: AdState,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit
) : AdCallback() {
    override fun onClosed() {
        activity.loadingDialog?.dismiss()
        activity.loadingDialog = null
        // The flag raised in onStatus picks which callback runs, and is reset here
        if (adState.hasPendingAction) {
            adState.hasPendingAction = false
            onConfirm()
        } else {
            onCancel()
        }
    }

    override fun onStatus(statusCode: Int, message: String?) {
        adState.hasPendingAction = true
    }
}

/*
 * Rewarded-ad callback for one placement that decides at close time whether a reward was earned.
 * Any status report sets the fragment's result flag. On close, the loading dialog is dismissed and
 * the flag picks the rewarded or the not-rewarded callback. Each event is logged with the
 * placement embedded in its name.
 */
package app.ui2

import ads.loader.AdCallback
import ads.revenue.AnalyticsReporter
import com.norsalix.art.activity.MainActivity
import com.norsalix.art.activity.fragment.PlaygroundFragment

class RewardedAdCallback(
    private val placement: String,
    private val activity: MainActivity,
    private val fragment: PlaygroundFragment,
    private val onRewarded: () -> Unit,
    private val onNotRewarded: () -> Unit
) : AdCallback() {
    override fun onStatus(state: Int, message: String?) {
        // Set for every state value; the state and the message are not inspected.
        fragment.isResultShown = true
        AnalyticsReporter.logEvent("RV${placement}_Finish")
    }

    override fun onClosed() {
        activity.loadingDialog?.dismiss()
        activity.loadingDialog = null
        if (fragment.isResultShown) {
            // Cleared before the reward runs, so a later close with no new status report takes the
            // not-rewarded path.
            fragment.isResultShown = false
            onRewarded.invoke()
            AnalyticsReporter.logEvent("RV${placement}_Close_Rewarded")
        } else {
            onNotRewarded.invoke()
            AnalyticsReporter.logEvent("RV${placement}_Close_No_Rewarded")
        }
    }

    override fun onImpression() {
        AnalyticsReporter.logEvent("RV${placement}_Show")
    }

}

/*
 * Handles the hint refill dialog for the playground fragment. A request shows a rewarded ad whose
 * reward goes through HintAction, a purchase spends coins and grants hints, and dismissal clears
 * the fragment's current dialog reference. Requests and purchases are both logged to analytics.
 */
package app.ui2

import ads.revenue.AnalyticsReporter
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HintExchangeListener(
    private val fragment: PlaygroundFragment,
    private val activity: FragmentActivity
) : RefillDialog.RefillListener {
    override fun onRequest(hintRefillEncouragement: DismissAction) {
        fragment.showRewardedAd("_Hint", EmptyAction, HintAction(hintRefillEncouragement, activity, fragment), "hint")

        AnalyticsReporter.logEventSimple("PlayActivity_Hint_Show")
    }

    override fun onPurchase(totalCost: Int, hints: Int) {
        fragment.coinViewModel.subtractScore(totalCost)
        fragment.playgroundModel.useItem(hints)
        fragment.playHintReward(hints)

        val data = Bundle().apply {
            putString("from", "hint")
            putString("type", hints.toString())
        }
        AnalyticsReporter.logEvent(data, "ExchangeWindow_Success")
    }

    override fun dismiss() {
        fragment.currentDialog = null
    }
}

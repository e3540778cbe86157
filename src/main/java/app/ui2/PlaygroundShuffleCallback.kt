/*
 * Reacts to the shuffle refill dialog. A request shows a rewarded ad whose result goes to a
 * ShuffleDialogLambda holding the dismiss action. A purchase plays the reward animation and grants
 * gold and charges the price from within it. Dismissal clears the fragment's current dialog.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity
import ads.revenue.AnalyticsReporter
import android.os.Bundle
import com.norsalix.art.activity.fragment.PlaygroundFragment

class PlaygroundShuffleCallback(
    private val fragment: PlaygroundFragment,
    private val activity: FragmentActivity
) : RefillDialog.RefillListener {
    override fun onRequest(dismissAction: DismissAction) {
        fragment.showRewardedAd(
            "_Shuffle", UnitNoOpAction, ShuffleDialogLambda(
                dismissAction, activity, fragment
            ), "shuffle"
        )
        AnalyticsReporter.logEventSimple("RV_Shuffle_Success")
    }

    override fun onPurchase(price: Int, gold: Int) {
        fragment.showRewardAnimation(
            fragment.tvShuffleReward,
            fragment.lottieShuffleReward,
            fragment.tvShuffleCount,
            {
                // Gold and price change inside the block passed to showRewardAnimation, not
                // directly in onPurchase.
                fragment.playgroundModel.addGold(gold)
                fragment.coinViewModel.subtractScore(price)
                val bundle = Bundle()
                bundle.putString("from", "shuffle")
                bundle.putString("type", gold.toString())
                AnalyticsReporter.logEvent(bundle, "ExchangeWindow_Success")
            },
            gold
        )
    }

    override fun dismiss() {
        fragment.currentDialog = null
    }
}

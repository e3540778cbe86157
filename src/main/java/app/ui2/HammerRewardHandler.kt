/*
 * Handles the hammer refill callbacks for the playground. onRequest shows a rewarded ad and passes
 * a ShowHammerDialogAction as its follow-up. dismiss clears the playground's current dialog.
 * onPurchase plays the reward animation and applies the exchange inside its completion lambda.
 */
package app.ui2

import ads.revenue.AnalyticsReporter
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HammerRewardHandler(
    val playground:PlaygroundFragment,
    val activity: FragmentActivity

) : RefillDialog.RefillListener {
    override fun onRequest(action: DismissAction) {
        playground.showRewardedAd(
            "_Hammer",
            EmptyCallback,
            ShowHammerDialogAction(action, activity, playground),
            "shuffle"
        )
        AnalyticsReporter.logEventSimple("RV_Hammer_Show")
    }
    override fun dismiss() {
        playground.currentDialog = null
    }

    override fun onPurchase(score: Int, count: Int) {
        // For example, count 3 and score 50 add 3 through addCoins, subtract 50 through
        // subtractScore, and log type "3", all after the animation callback fires.
        playground.showRewardAnimation(playground.tvHammerReward,playground.lottieHammerReward,playground.tvHammerCount,{
            playground.playgroundModel.addCoins(count)
            playground.coinViewModel.subtractScore(score)
            val bundle =  Bundle()
            bundle.putString("from", "hammer")
            bundle.putString("type", "$count")
            AnalyticsReporter.logEvent(bundle, "ExchangeWindow_Success")
        },count )
    }
}

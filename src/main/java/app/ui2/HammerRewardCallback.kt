/*
 * Handles both outcomes of a NeedMoreFragment prompt on the playground. Accepting plays a shuffle
 * rewarded ad, and declining still plays the hammer reward animation.
 */
package app.ui2

import ads.revenue.AnalyticsReporter
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HammerRewardCallback(val fragment: PlaygroundFragment) : NeedMoreFragment.Listener {
    override fun onAccept() {
        fragment.showRewardedAd(
            "_Shuffle",
            NoOpAction,
            {
                // This runs only from the ad's finish lambda. It passes 3 and
                // PlaygroundStartAction on to the reward animation.
                fragment.showRewardAnimation(
                    fragment.tvHammerReward,
                    fragment.lottieHammerReward,
                    fragment.tvHammerCount,
                    PlaygroundStartAction(fragment),
                    3,
                )
                AnalyticsReporter.logEvent("RV_AnotherVideo_Finish")
            },
            "shuffle",
        )
        AnalyticsReporter.logEvent("RV_AnotherVideo_Show")
    }

    override fun dismiss() {
        // A decline still animates the hammer reward, and its completion adds one coin to the
        // playground model.
        fragment.showRewardAnimation(
            fragment.tvHammerReward,
            fragment.lottieHammerReward,
            fragment.tvHammerCount,
            {
                fragment.playgroundModel.addCoins(1)
            }
        )
    }
}

/*
 * Answers the need-more prompt for shuffles. Accepting requests a rewarded ad tagged for shuffle,
 * handing it a no-op and a finish action, and logs the show event. Dismissing runs the reward
 * animation on the shuffle views with an action that adds one gold. The finish action runs the
 * same animation with a start action and a trailing 3, then logs completion.
 */
package app.ui2

import ads.revenue.AnalyticsReporter
import com.norsalix.art.activity.fragment.PlaygroundFragment

class ShuffleRewardCallback(val fragment: PlaygroundFragment) : NeedMoreFragment.Listener {

    override fun onAccept() {
        val callbackOk = ShuffleNoOpAction
        val onReward = ShuffleRewardFinishAction(fragment)
        fragment.showRewardedAd("_Shuffle", callbackOk, onReward, "shuffle")

        AnalyticsReporter.logEventSimple("RV_AnotherVideo_Show")
    }

    override fun dismiss() {
        fragment.showRewardAnimation(
            fragment.tvShuffleReward,
            fragment.lottieShuffleReward,
            fragment.tvShuffleCount,
            ShuffleGrantAction(fragment),
        )
    }

    private class ShuffleRewardFinishAction(private val fragment: PlaygroundFragment) : () -> Unit {
        override operator fun invoke() {
            val start = PlaygroundStartLambda(fragment)
            fragment.showRewardAnimation(
                fragment.tvShuffleReward,
                fragment.lottieShuffleReward,
                fragment.tvShuffleCount,
                start,
                3,
            )
            AnalyticsReporter.logEventSimple("RV_AnotherVideo_Finish")
        }
    }

    private class ShuffleGrantAction(private val fragment: PlaygroundFragment) : () -> Unit {
        override operator fun invoke() {
            fragment.playgroundModel.addGold(1)
        }
    }

    object ShuffleNoOpAction : () -> Unit {
        override operator fun invoke() {}
    }
}

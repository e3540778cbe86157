/*
 * Handles the NeedMoreFragment choice in the playground. Accepting shows a rewarded ad whose
 * finish action uses item 7 and shows the hint reward for 7, logging show and finish events.
 * Dismissing grants the 3 variant at once, with no ad.
 */
package app.ui2

import ads.revenue.AnalyticsReporter
import app.playground.viewmodel.PlaygroundViewModel
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HintAdListener(private val fragment: PlaygroundFragment) :
    NeedMoreFragment.Listener {

    override fun onAccept() {
        // Passed to showRewardedAd beside the finish action; it does nothing.
        val emptyAction: Function0<Unit> =
            { }
        // Runs after the ad finishes. It uses the item before showing the reward, then logs the
        // finish event.
        val finishAction: Function0<Unit> =
            {
                // fails if the playground model is not initialised yet
                fragment.playgroundModel
                PlaygroundViewModel.useItem(7)
                PlaygroundFragment.showHintReward(
                    7,
                    fragment
                )
                //统计广告观看量
                AnalyticsReporter.instance
                    .logEventSimple("RV_AnotherVideo_Finish")
            }
        fragment.showRewardedAd("_Hint", emptyAction, finishAction, "hint")

        // Logged as soon as the ad is requested, whether or not it is then shown.
        AnalyticsReporter.instance
            .logEventSimple("RV_AnotherVideo_Show")
    }

    override fun dismiss() {
        // fails if the playground model is not initialised yet
        fragment.playgroundModel
        // The dismiss path uses item 3 directly, in the same order as the ad path: use, then show.
        PlaygroundViewModel.useItem(3)
        PlaygroundFragment.showHintReward(3, fragment)
    }
}

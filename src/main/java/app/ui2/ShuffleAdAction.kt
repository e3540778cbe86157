/*
 * Used as an action, it plays a shuffle rewarded ad from the playground. Once the ad finishes, it
 * opens a NeedMoreFragment whose listener is a ShuffleAdCallback built from the same placement and
 * refs. The refs hold the reward views and reward list by reference, so the callback sees whatever
 * values they hold when it runs.
 */
package app.ui2

import ads.revenue.AnalyticsReporter
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.norsalix.art.activity.fragment.PlaygroundFragment
import kotlin.jvm.internal.Ref

class ShuffleAdAction(
    val parentActivity: FragmentActivity,
    val fragment: PlaygroundFragment,
    val placement: String,
    val tvReward: Ref.ObjectRef<AppCompatTextView>,
    val lottieReward: Ref.ObjectRef<LottieAnimationView>,
    val tvCount: Ref.ObjectRef<AppCompatTextView>,
    val rewards: Ref.ObjectRef<List<Int>>,
) : () -> Unit {
    override fun invoke() {
        fragment.showRewardedAd(
            "_Shuffle",
            EmptyActionProvider,
            {
                // The dialog is added under an empty tag, so findFragmentByTag cannot tell it
                // apart from other untagged fragments.
                NeedMoreFragment.newInstance(placement).run {
                    this.listener = ShuffleAdCallback(fragment, tvReward, lottieReward, tvCount, rewards, placement)
                    show(parentActivity.supportFragmentManager, "")
                }
                AnalyticsReporter.logEvent("RV_FreePropWindow_Finish")
            },
            "shuffle"
        )
        // This is logged once showRewardedAd returns, whether or not the finish lambda has run
        // yet.
        AnalyticsReporter.logEvent("RV_FreePropWindow_Show")
    }
}

/*
 * Handles both answers to a NeedMoreFragment prompt. Accepting shows a rewarded ad whose lambda
 * plays the reward animation for the second reward amount. Dismissing plays the animation at once
 * for the first amount. The views and the reward list sit in Ref.ObjectRef holders and are read
 * only when a callback runs, so the latest assigned element is used, and a null list throws at
 * that point.
 */
package app.ui2

import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.norsalix.art.activity.fragment.PlaygroundFragment
import ads.revenue.AnalyticsReporter
import kotlin.jvm.internal.Ref

class ShuffleAdCallback(
    private val fragment: PlaygroundFragment,
    private val countText: Ref.ObjectRef<AppCompatTextView>,
    private val animationView: Ref.ObjectRef<LottieAnimationView>,
    private val labelView: Ref.ObjectRef<AppCompatTextView>,
    private val rewardList: Ref.ObjectRef<List<Int>>,
    private val tag: String
) : NeedMoreFragment.Listener {

    override fun onAccept() {
        fragment.showRewardedAd(
            "_Shuffle",
            NoOpAction,
            {
                fragment.showRewardAnimation(
                    countText.element,
                    animationView.element,
                    labelView.element,
                    ItemUseAction(fragment, tag),
                    rewardList.element!![1]
                )
            },
            "shuffle"
        )
        AnalyticsReporter.EventTracker.logEventSimple("RV_AnotherVideo_Show")
    }

    override fun dismiss() {
        fragment.showRewardAnimation(
            countText.element,
            animationView.element,
            labelView.element,
            {
                // The tag picks the action passed to showRewardAnimation: "shuffle" adds one gold,
                // "hammer" adds one coin, and any other tag calls useItem(3).
                if (tag == "shuffle") {
                    fragment.playgroundModel.addGold(1)
                } else if (tag == "hammer") {
                    fragment.playgroundModel.addCoins(1)
                } else {
                    fragment.playgroundModel.useItem(3)
                }
            },
            rewardList.element!![0]
        )
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {}
    }
}

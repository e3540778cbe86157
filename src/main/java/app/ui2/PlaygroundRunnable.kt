/*
 * Posted work whose type code picks one of three playground tasks. Type 0 decides whether to play
 * the double-hint animation and records the stage in preferences once it has been shown. Type 1
 * widens the number card's top and bottom margins so its height fits the item size. Any other type
 * smooth-scrolls the playground to its bottom. When type 0 cannot show the hint because the
 * fragment is not resumed or no rewarded ad is ready, it restarts the fragment's timer so the
 * check runs again.
 */
package app.ui2

import mediation.AdMediation
import ads.revenue.AnalyticsReporter
import android.view.View
import android.view.ViewGroup
import app.push.PuzzleUtil
import com.norsalix.art.activity.fragment.HideHintAnimatorListener
import com.norsalix.art.activity.fragment.PlaygroundFragment

class PlaygroundRunnable(private val type: Int, private val fragment: PlaygroundFragment) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity = fragment.activity
                if (activity != null) {
                    // Returns 0 when no stage has been saved yet.
                    val shownStage = PuzzleUtil.getIntPref(activity, 0, "PREF_KEY_SHOW_DOUBLE_HINT_STAGE")
                    val stage = fragment.stageNumber
                    // the double hint is offered at most once per stage
                    if (stage == null || stage != shownStage) {
                        // A paused fragment gets no animation; restarting the timer retries the
                        // check later instead of dropping it.
                        if (!fragment.isResumed) {
                            fragment.startDoubleHintTimer()
                        } else if (AdMediation.getInstance(activity).isRewardedAdReady()) {
                            fragment.lottieDoubleHint.addAnimatorListener(
                                HideHintAnimatorListener(fragment)
                            )
                            fragment.lottieDoubleHint.repeatCount = 0
                            fragment.lottieDoubleHint.visibility = View.VISIBLE
                            fragment.lottieDoubleHint.playAnimation()
                            // A null stage is saved as 1. A null stage also always passes the
                            // check above, so the hint can be offered again.
                            PuzzleUtil.saveInt(
                                activity,
                                fragment.stageNumber ?: 1,
                                "PREF_KEY_SHOW_DOUBLE_HINT_STAGE"
                            )
                            AnalyticsReporter.logEvent("PlayActivity_DoubleHint_onShow")
                        } else {
                            // No ad is ready: a load starts through whichever loader is
                            // configured, and the timer is restarted so a later run may find the
                            // ad ready.
                            val mediation = AdMediation.getInstance(activity)
                            if (AdMediation.useRewardedLoader) {
                                mediation.rewardedLoader.preload()
                            } else {
                                mediation.loadRewardedAd()
                            }
                            fragment.startDoubleHintTimer()
                        }
                    }
                }
            }
            1 -> {
                val params = fragment.playCardViewNumber.layoutParams as ViewGroup.MarginLayoutParams
                val itemWidth = fragment.playgroundView.itemWidth
                val height = params.height.toFloat()
                val topMargin = params.topMargin.toFloat()
                // extra margin on each side so the card keeps a whole number of items plus half an item
                val extra = (height - (((height - itemWidth) / itemWidth).toInt() + 0.5f) * itemWidth) / 2
                // The float sums are truncated to Int, so fractional pixels are dropped.
                params.topMargin = (topMargin + extra).toInt()
                params.bottomMargin = (params.bottomMargin + extra).toInt()
                // Reassigning the params is what triggers a relayout with the new margins.
                fragment.playCardViewNumber.layoutParams = params
            }
            else -> {
                fragment.playgroundScrollView.apply {
                    // Inside apply, height is the scroll view's own height, so the target is the
                    // content height minus the viewport, which is the bottom.
                    smoothScrollTo(0, fragment.playgroundView.height - height)
                }
            }
        }
    }

}

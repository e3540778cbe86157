/*
 * Handles each new stage number from the playground: it stops the line-removal animations,
 * relabels the stage and, only when the number differs from the stored stageNumber, runs the
 * stage-transition flow. That flow may show the rating dialog, mark game over or show an
 * interstitial ad, play a contest reward animation on contest days or start the new stage
 * directly, and show the beginner pack dialog once. stageNumber is written only after the flow, so
 * every check inside it still sees the previous stage. The observer then clears a double-hint
 * preference and logs a stage analytics event.
 */
package app.ui2

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ads.AdSkipHelper
import app.contest.ContestCountdown
import mediation.AdMediation
import app.misc.putMiscLong
import app.prefs.getBooleanPref
import app.prefs.saveBoolean
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.activity.fragment.PlaygroundFragment
import com.norsalix.art.model.GameType
import java.util.Calendar
import java.util.TimeZone
import ads.revenue.AnalyticsReporter
import rating.dialog.RatingDialogManager
import app.ui2.ContestBadgeAnimatorListener as ContestRewardAnimatorListener
import app.ui2.HideDarkLambda as ContestRewardEndAction
import app.ui2.StageReadyCallback as StageAdClosedListener

class StageChangeObserver<T>(
    private val fragment: PlaygroundFragment,
    private val activity: FragmentActivity
) : Observer<T> {
    override fun onChanged(it: T) {
        // The emitted value must be a Number; any other type throws here.
        val newStage = (it as Number).toInt()
        fragment.lottieEliminate1.cancelAnimation()
        fragment.lottieEliminate2.cancelAnimation()
        fragment.removeLineAnimationView1.cancelPlayback()
        fragment.removeLineAnimationView2.cancelPlayback()
        fragment.tvStage.text = fragment.getString(R.string.stage, newStage)


        // A repeated value only refreshes the label above; null means no stage has been seen yet.
        if (fragment.stageNumber == null || fragment.stageNumber != newStage) {

            // True only when a previous stage was already recorded, so the reward path never runs
            // for the first stage value the fragment receives.
            val firstLoad = fragment.stageNumber != null
            // The rating dialog is tried only on reaching stage 2; when it shows, the hint stage
            // index, the ad and the beginner pack dialog are all skipped.
            fragment.activity?.let { activity ->
                val isShowingRate =
                    if (newStage == 2) RatingDialogManager.showIfAvailable(activity) else false

                val addLineCount = fragment.addLineCount
                if (newStage > 1) {
                    // Fewer added lines than the cached shuffle count in a normal game marks game
                    // over once and copies the score into the record label; no ad is shown on that
                    // path.
                    if (addLineCount < fragment.shuffleCountCache && !fragment.isGameOverShown && fragment.gameType == GameType.NORMAL) {
                        fragment.isGameOverShown = true
                        fragment.recordScore.text = fragment.tvScore.text
                        if (!isShowingRate) {
                            fragment.hintStageIndex = newStage
                        }
                    } else {
                        if (!isShowingRate) {
                            fragment.hintStageIndex = newStage

                            fragment.activity?.let { adActivity ->
                                if (AdMediation.enabled && AdSkipHelper.shouldShowAd(
                                        adActivity,
                                        "ad_finish_stage"
                                    )
                                ) {

                                    // The ad is shown only if it is already loaded; the skip
                                    // counter is reset just before showing, and
                                    // StageAdClosedListener receives the fragment.
                                    if (AdMediation.getInstance(adActivity).isLoaded()) {

                                        AnalyticsReporter.logEventSimple("Inter_Stage_Show")

                                        AdSkipHelper.resetAdSkipCount("ad_finish_stage")

                                        AdMediation.getInstance(adActivity)
                                            .showInterstitial(adActivity, StageAdClosedListener(fragment))
                                    }
                                }
                            }
                        }


                    }
                }

                // Previous stage, or the new one if none was stored; newStage > newLevel means the
                // player moved forward.
                val newLevel = fragment.stageNumber ?: newStage
                if (fragment.contestEntranceView.isContestDay && firstLoad && newStage > newLevel) {
                    fragment.apply {
                        tvContestRewardStage.text =
                            getString(R.string.stage_two_lines, newLevel)

                        // Levels 1 to 3 give 2, levels 4 to 10 give 3 and higher levels give 4;
                        // for example, leaving stage 5 adds 3, raising a score of 10 to 13.
                        val rewardScore = when (newLevel) {
                            in 1..3 -> 2
                            in 4..10 -> 3
                            else -> 4
                        }

                        // Increase contest score
                        val rewardBadge = when (newLevel) {
                            in 1..3 -> 2
                            in 4..10 -> 3
                            else -> 4
                        }
                        // A missing live score counts as 0 before the reward is added and pushed
                        // to ContestCountdown and the rank.
                        var contestScore =
                            contestViewModel.currentScoreLive.value ?: 0
                        contestScore += rewardBadge
                        ContestCountdown.contestData.setCount(contestScore)
                        contestViewModel.updateRank(contestScore)
                        // Records the current moment as the last contest score time, through
                        // putMiscLong below Android O and directly into misc_prefs otherwise.
                        Calendar.getInstance(TimeZone.getTimeZone("America/New_York")).apply {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                timeInMillis.putMiscLong(
                                    "prefLastTimeGetContestScore",
                                )
                            } else {
                                val sharedPreferences = activity.applicationContext
                                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                                sharedPreferences.edit().putLong(
                                    "prefLastTimeGetContestScore",
                                    timeInMillis
                                ).apply()
                            }
                        }

                        // === Animation === //
                        bgDark.isVisible = true
                        val textView = tvContestRewardStage
                        // Built with the new stage, not the level just left.
                        val onRewardEnd = ContestRewardEndAction(newStage, this)
                        lottieContestReward.isVisible = true

                        // Fades and grows the stage text from nothing to full size over 300 ms.
                        val fadeInText = ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 300L
                            interpolator = LinearInterpolator()
                            addUpdateListener { anim ->
                                val value = anim.animatedValue as Float
                                textView.alpha = value
                                textView.scaleX = value
                                textView.scaleY = value
                            }
                        }

                        // Captured by the badge animations below
                        var startX1 = ivContestBadge1.x
                        var startY1 = ivContestBadge1.y
                        var startX2 = ivContestBadge2.x
                        var startY2 = ivContestBadge2.y
                        var startX3 = ivContestBadge3.x
                        var startY3 = ivContestBadge3.y
                        var startX4 = ivContestBadge4.x
                        var startY4 = ivContestBadge4.y
                        // After 1900 ms the offset runs from 5 to 0 over 200 ms, so each badge
                        // slides from 5 dp right of its start back onto it, with y pinned to the
                        // start.
                        val reverseShake = ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 200L
                            startDelay = 1900L
                            interpolator = LinearInterpolator()
                            addUpdateListener {
                                val value = 5 - it.animatedValue as Float * 5
                                ivContestBadge1.x = startX1 + value.dpToPx()
                                ivContestBadge1.y = startY1

                                ivContestBadge2.x = startX2 + value.dpToPx()
                                ivContestBadge2.y = startY2

                                ivContestBadge3.x = startX3 + value.dpToPx()
                                ivContestBadge3.y = startY3

                                ivContestBadge4.x = startX4 + value.dpToPx()
                                ivContestBadge4.y = startY4
                            }
                        }

                        // Five keyframes over 300 ms give 75 ms segments: scale goes from 1 to
                        // 1.2, then from 1.2 to 0, then holds at 0 for the last 150 ms, all after
                        // a 3000 ms delay.
                        val shakeText = ValueAnimator.ofFloat(1f, 1.2f, 0f, 0f, 0f).apply {
                            duration = 300L
                            startDelay = 3000L
                            interpolator = LinearInterpolator()
                            addUpdateListener {
                                val value = it.animatedValue as Float
                                textView.scaleX = value
                                textView.scaleY = value
                            }
                        }

                        // Target point for the flying badges, taken once here from the entrance
                        // view's position.
                        val startXNew = contestEntranceView.x
                        val startYNew = contestEntranceView.y
                        // From 2800 ms, the badges accelerate toward the target plus a 25 dp
                        // offset. The term k * v * (1 - v) lifts each badge mid-flight, peaking at
                        // v = 0.5, so the first badge rises 140 * 0.25 = 35 px; the other factors
                        // spread where each badge lands.
                        val moveBadges = ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 500L
                            startDelay = 2800L
                            interpolator = AccelerateInterpolator()
                            addUpdateListener {
                                val value = it.animatedValue as Float
                                ivContestBadge1.x = startX1 + (startXNew - startX1 + 25.dpToPx()) * value
                                ivContestBadge1.y = startY1 + (startYNew - startY1 + 25.dpToPx()) * value - 140 * value * (1 - value)

                                ivContestBadge2.x = startX2 + (startXNew - startX2 + 25.dpToPx()) * value * 1.05f
                                ivContestBadge2.y = startY2 + (startYNew - startY2 - 25.dpToPx()) * value * 1.02f - 120 * value * (1 - value)

                                ivContestBadge3.x = startX3 + (startXNew - startX3 + 25.dpToPx()) * value * 0.98f
                                ivContestBadge3.y = startY3 + (startYNew - startY3 + 25.dpToPx()) * value * 1.03f - 160 * value * (1 - value)

                                ivContestBadge4.x = startX4 + (startXNew - startX4 + 25.dpToPx()) * value * 1.04f
                                ivContestBadge4.y = startY4 + (startYNew - startY4 - 25.dpToPx()) * value * 1.06f - 100 * value * (1 - value)
                            }
                        }

                        // The animators above are handed to this listener along with the reward
                        // score and end action; none of them is started in this block.
                        lottieContestReward.addAnimatorListener(
                            ContestRewardAnimatorListener(
                                textView,
                                this,
                                rewardScore,
                                fadeInText,
                                reverseShake,
                                shakeText,
                                moveBadges,
                                lottieContestReward,
                                onRewardEnd
                            )
                        )

                        lottieContestReward.playAnimation()
                    }
                } else {
                    // Any case other than a forward move on contest day starts the new stage
                    // straight away.
                    fragment.startNewStage(newStage)
                }

                // The beginner pack dialog appears at most once: only after stage 1, in a normal
                // game, when the pack is not bought and the rating dialog is not showing; the
                // shown flag is saved right after show is called.
                if (isShowingRate.not() && newStage > 1) {
                    val hasBuyBeginner = activity.getBooleanPref("prefHasBuyBeginnerPack", false)
                    if (fragment.gameType == GameType.NORMAL && hasBuyBeginner.not()) {
                        if (!activity.getBooleanPref("prefHasShownBeginnerPackDialog", false)) {
                            BeginnerPackDialog()
                                .apply {
                                    arguments = Bundle().apply {
                                        putString("sku", "beginner_pack")
                                    }
                                    // Gives the dialog the playground's timer LiveData and its
                                    // h:mm:ss format.
                                    callback = PlaygroundTimerBridge(fragment)
                                }
                                .show(
                                    activity.supportFragmentManager,
                                    ""
                                )
                            saveBoolean("prefHasShownBeginnerPackDialog", true)
                        }
                    }
                }
            }

            fragment.stageNumber = newStage

            // The double-hint stage key is cleared on every stage change.
            activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().remove("PREF_KEY_SHOW_DOUBLE_HINT_STAGE").apply()
        }

        // Logged on every emission, including repeats, for normal games unless skipStageEvent is
        // set.
        if (GameType.NORMAL == fragment.gameType && !fragment.skipStageEvent)
            AnalyticsReporter.logEvent(
                Bundle().apply {
                    putString(
                        "stage",
                        (fragment.stageNumber ?: "1" as Any).toString()
                    )
                }, "PlayActivity_onCreate")



    }
}

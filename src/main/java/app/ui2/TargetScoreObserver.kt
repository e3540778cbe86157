/*
 * Updates the goal area whenever the target score changes, switching between the target display
 * and the all-time high score, and showing the target-score tip only the first time a target is
 * shown.
 */
package app.ui2

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.push.PuzzleUtil
import ads.revenue.AnalyticsReporter
import com.norsalix.art.activity.fragment.PlaygroundFragment

class TargetScoreObserver<T> (
    val fragment: PlaygroundFragment,
    val activity: FragmentActivity
) : Observer<T> {

    override fun onChanged(i: T) {
        val target = (i as Number).toInt()
        // Any target from 0 to Int.MAX_VALUE - 1 shows the goal views; -1 or Int.MAX_VALUE
        // switches to the highest-score views instead.
        val show = target in 0..<Int.MAX_VALUE
        fragment.tvGoal.visibility = if (show) View.VISIBLE else View.GONE
        fragment.ivTargetScore.visibility = if (show) View.VISIBLE else View.GONE
        fragment.tvTargetScore.visibility = if (show) View.VISIBLE else View.GONE
        fragment.tvAllTime.visibility = if (show) View.GONE else View.VISIBLE
        fragment.tvHighestScore.visibility = if (show) View.GONE else View.VISIBLE
        if (show && !PuzzleUtil.getBooleanPref(activity, "PREF_KEY_SHOWN_TARGET_SCORE_TIPS", false)) {
            fragment.clTargetScoreGuide.visibility = View.VISIBLE
            // The flag is saved right away, so every later update hides the tip again.
            PuzzleUtil.saveBoolean(activity, "PREF_KEY_SHOWN_TARGET_SCORE_TIPS", true)
            AnalyticsReporter.EventTracker.logEventSimple("ScoreGuide_Show")
        } else {
            fragment.clTargetScoreGuide.visibility = View.GONE
        }
        fragment.tvTargetScore.text = target.toString()
    }
}

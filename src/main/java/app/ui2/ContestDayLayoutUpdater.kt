/*
 * Switches the contest screen between contest-day and ordinary-day layouts. It swaps the
 * contest-day view and the gift view, moves the avatar through its margins and records the state
 * on the fragment. It may show the reward, and it hides the play and medal controls when the
 * arguments carry from_game.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import app.util.DebugState
import com.norsalix.art.activity.fragment.ContestFragment
import kotlin.math.roundToInt

/**
 * ContestDayLayoutUpdater：比赛日布局切换。
 *
 * 根据比赛状态重新布局：
 * - 比赛日：隐藏 gift，showContestDayView 显示
 * - 平日：showContestDayView 隐藏，gift 显示
 * 同时调整 ivNotContestAvatar 的 margin。
 */
class ContestDayLayoutUpdater(
    private val fragment: ContestFragment
) : (Boolean) -> Unit {

    override fun invoke(isContestDay: Boolean) {
        val layoutParams = fragment.ivNotContestAvatar.layoutParams
                as ViewGroup.MarginLayoutParams

        if (isContestDay) {
            fragment.showContestDayView.visibility = View.VISIBLE
            // The gift uses INVISIBLE so it keeps its space, while on ordinary days the
            // contest-day view uses GONE and gives its space up.
            fragment.giftView.visibility = View.INVISIBLE
            layoutParams.topMargin = DebugState.dp(62.0f).roundToInt()
            layoutParams.marginEnd = DebugState.dp(0.0f).roundToInt()
        } else {
            fragment.showContestDayView.visibility = View.GONE
            fragment.giftView.visibility = View.VISIBLE
            layoutParams.topMargin = DebugState.dp(96.0f).roundToInt()
            layoutParams.marginEnd = DebugState.dp(168.0f).roundToInt()
        }

        fragment.ivNotContestAvatar.layoutParams = layoutParams
        fragment.isInitialLoad = isContestDay

        // Since isInitialLoad was just set to isContestDay, the reward shows only on an ordinary
        // day and only once contestLoaded is true.
        if (!fragment.isInitialLoad && fragment.contestLoaded) {
            fragment.showContestReward()
        }

        val args = fragment.arguments
        if (args != null &&
            args.getBoolean("from_game")) {
            fragment.btnPlay.visibility = View.INVISIBLE
            fragment.medalView.visibility = View.INVISIBLE
        }
    }
}

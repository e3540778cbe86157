/*
 * Grants a stored reward list to the player, then records the contest end time and resets the
 * saved last-week score.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity
import app.contest.ContestCountdown
import app.push.PuzzleUtil
import com.norsalix.art.activity.fragment.MainFragment
import java.util.Calendar

class DailyRewardAction(private val fragment: MainFragment, private val activity: FragmentActivity) : () -> Unit {

    override fun invoke() {
        // rewardList entries 0 to 3 feed useItem, coins, gold and score in that order, so fewer
        // than four entries throws.
        fragment.playgroundModel.useItem(fragment.rewardList[0].toInt())
        fragment.playgroundModel.addCoins(fragment.rewardList[1].toInt())
        fragment.playgroundModel.addGold(fragment.rewardList[2].toInt())
        fragment.coinViewModel.addScore(fragment.rewardList[3].toInt())
        // The Calendar round-trip stores contestEnd unchanged as the last claim time.
        val cal = Calendar.getInstance()
        cal.timeInMillis = ContestCountdown.contestEnd
        PuzzleUtil.saveLong(activity, "prefLastTimeGetContestRewards", cal.timeInMillis)
        PuzzleUtil.saveInt(activity, -1, "prefGetContestLastweekScore")
    }
}

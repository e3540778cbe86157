/*
 * Models the eight prizes of a lucky-box wheel and the day's play allowance, both held in
 * companion state shared across callers. loadRewards builds the prize table once and calls
 * resolvePlayCount to reset or restore the day's state. It then overwrites each prize's
 * rewardCount from a comma list in misc_prefs. resolvePlayCount restores 8 plays and the default
 * count list whenever the stored reward date is not today.
 */
package app.contest

import android.content.Context
import app.ads.AdSkipHelper
import app.push.PuzzleUtil
import java.util.Calendar

data class LuckyBoxReward(
    val index: Int,
    var rewardCount: Int,
    val rewardType: Int,
    var stopAngle: Float,
    var weight: Float,
    var isDown: Boolean = false
) {
    companion object {
        @JvmField
        var rewards: List<LuckyBoxReward> = emptyList()
        /**
         * -1 means not yet read from preferences; resolvePlayCount replaces it.
         */
        var playCount: Int = -1
    }

    object LuckyBoxRewardUtil {
        @JvmStatic
        fun loadRewards(): List<LuckyBoxReward> {
            if (rewards.isEmpty()) {
                // Built only while empty, so later calls reuse and change the same objects. The
                // stop angles step by 45 degrees and the weights add up to 100.
                rewards = listOf(
                    LuckyBoxReward(0, 50, 3, 0f, 30f),
                    LuckyBoxReward(1, 2, 0, 315f, 30f),
                    LuckyBoxReward(2, 150, 3, 270f, 20f),
                    LuckyBoxReward(3, 1, 2, 225f, 10f),
                    LuckyBoxReward(4, 1, 1, 180f, 5f),
                    LuckyBoxReward(5, 3, 2, 135f, 2.5f),
                    LuckyBoxReward(6, 3, 1, 90f, 2f),
                    LuckyBoxReward(7, 50, 0, 45f, 0.5f),
                )
            }
            resolvePlayCount()
            var rewardMap: List<Int>

            val context = currentContext()
            val winStreak = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getString("prefLuckyCountRecord", "50,2,150,1,1,3,3,50")
            // Each field becomes the rewardCount of the prize at the same index; a non-numeric
            // field makes toInt throw NumberFormatException.
            rewardMap = winStreak?.split(",")?.map { it.toInt() }?.toList() ?: listOf(50, 0, 2, 150, 1, 1, 3, 3, 50)

            rewardMap.forEachIndexed { index, count ->
                rewards[index].rewardCount = count
            }
            return rewards
        }

        /**
         * The date reads as 0 when none was stored; the result then depends only on
         * AdSkipHelper.isSameDay comparing now with that time.
         */
        fun isRewardedToday(): Boolean {
            val context = currentContext()
            val rewardRecordDate = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getLong("prefRewardRecordDate", 0)
            val now = Calendar.getInstance()
            val rewardRecorded = Calendar.getInstance()
            rewardRecorded.timeInMillis = rewardRecordDate
            return AdSkipHelper.isSameDay(now, rewardRecorded)
        }

        @JvmStatic
        fun resolvePlayCount(): Int {
            // The first call on a new day sets 8 plays, stamps today's date and restores the
            // default count list, which loadRewards then reads back.
            if (!isRewardedToday()) {
                playCount = 8
                PuzzleUtil.saveLong(currentContext(), "prefRewardRecordDate", Calendar.getInstance().timeInMillis)
                PuzzleUtil.saveInt(currentContext(), playCount, "prefPlayCount")
                PuzzleUtil.saveString(currentContext(), "prefLuckyCountRecord", "50,2,150,1,1,3,3,50")
            } else if (playCount == -1) {
                val context = currentContext()
                playCount = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("prefPlayCount", 8)
            }
            return playCount
        }
    }
}

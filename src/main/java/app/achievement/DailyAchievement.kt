/*
 * Base for the daily achievements: it fixes five level targets with matching reward counts, reward
 * type 0 and the shared level badges. Both subtitle forms are built from the target for a level, a
 * plural picture word for that number and the subclass's getTabName. The highlighted form is
 * parsed from HTML into a Spanned, and the other form adds a further resource string as the last
 * format argument.
 */
package app.achievement

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.model.Achievement

abstract class DailyAchievement(type: Int) : Achievement(type) {
  final override fun getSubtitleHighlight(context: Context, level: Int): Spanned {
    // The right side reads the property, not this local: level index 2 gives 6 pictures with a
    // reward of 2, and any getIndexByLevel result outside 0..4 throws IndexOutOfBoundsException.
    val targetAmount = targetAmount[getIndexByLevel(level)]
    val amountSuffix = context.resources.getQuantityString(
      R.plurals.picture,
      targetAmount
    )
    return HtmlCompat.fromHtml(
      context.resources.getString(
        R.string.achievement_task_paint_daily_description_highlight,
        targetAmount,
        getTabName(context),
        amountSuffix
      ), HtmlCompat.FROM_HTML_MODE_LEGACY
    )
  }

  final override fun getSubtitleWithAppend(context: Context, level: Int, resId: Int): String {
    val targetAmount = targetAmount[getIndexByLevel(level)]
    val amountSuffix = context.resources.getQuantityString(
      R.plurals.picture,
      targetAmount
    )
    return context.resources.getString(
      R.string.achievement_task_paint_daily_description,
      targetAmount,
      getTabName(context),
      amountSuffix,
      context.resources.getString(resId)
    )
  }

  final override val targetAmount: List<Int>
    get() = listOf(2, 4, 6, 8, 10)

  final override val targetRewardType: Int
    get() = 0

  final override val badgeLevelResIds: List<Int>
    get() = AchievementResources.levelBadgeIds

  final override val targetRewardCount: List<Int>
    get() = listOf(1, 2, 2, 3, 3)

  abstract fun getTabName(context: Context): String
}

/*
 * Base for themed paint achievements: eight picture targets from 3 to 30, rewards of type 0, and
 * the shared level badges as an overridable default. Subtitles are built from the target for a
 * level, a plural picture word and the subclass's tab name. Apart from the abstract members,
 * badgeLevelResIds is the only member subclasses can override; the subtitle, target and reward
 * members are final.
 */
package app.achievement

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.model.Achievement

abstract class PaintAchievement(type: Int) : Achievement(type) {
  final override fun getSubtitleHighlight(context: Context, level: Int): Spanned {
    // Both lists use the same index, so index 6 means 25 pictures and a reward count of 5; any
    // getIndexByLevel result outside 0..7 throws IndexOutOfBoundsException.
    val targetAmount = targetAmount[getIndexByLevel(level)]
    val amountSuffix = context.resources.getQuantityString(R.plurals.picture, targetAmount)
    return HtmlCompat.fromHtml(
      context.resources.getString(
        R.string.achievement_task_paint_description_highlight,
        targetAmount,
        getTabName(context),
        amountSuffix
      ), HtmlCompat.FROM_HTML_MODE_LEGACY
    )
  }

  final override fun getSubtitleWithAppend(context: Context, level: Int, resId: Int): String {
    val targetAmount = targetAmount[getIndexByLevel(level)]
    val amountSuffix = context.resources.getQuantityString(R.plurals.picture, targetAmount)
    return context.resources.getString(
      R.string.achievement_task_paint_description,
      targetAmount,
      getTabName(context),
      amountSuffix,
      context.resources.getString(resId)
    )
  }

  final override val targetAmount: List<Int>
    get() = listOf(3, 6, 9, 12, 15, 20, 25, 30)

  final override val targetRewardType: Int
    get() = 0

  override val badgeLevelResIds: List<Int>
    get() = AchievementResources.levelBadgeIds

  final override val targetRewardCount: List<Int>
    get() = listOf(1, 2, 2, 3, 3, 3, 5, 5)

  abstract fun getTabName(context: Context): String
}

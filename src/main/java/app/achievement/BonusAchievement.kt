/*
 * Paint achievement of type 4 whose level badges are the new-bonus list instead of the shared
 * level list; this override is possible only because PaintAchievement leaves badgeLevelResIds
 * open.
 */
package app.achievement

import android.content.Context
import com.board.free.number.match.puzzle.game.R

class BonusAchievement : PaintAchievement(4) {
  override fun getTabName(context: Context): String {
    return context.getString(R.string.task_list_tab_name_bonus)
  }

  override val titleResId: Int
    get() = R.string.achievement_task_paint_bonus_title

  override val badgeLevelResIds: List<Int>
    get() = AchievementResources.newBonusBadgeIds

  override val badgeResId: Int
    get() = R.drawable.img_bonus_up

  companion object {
    @JvmField
    val instance = BonusAchievement()
  }
}

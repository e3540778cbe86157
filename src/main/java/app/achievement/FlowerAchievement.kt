/*
 * Paint achievement of type 9 whose tab name, title and badge come from flower string and drawable
 * resources, keeping the inherited targets, rewards and level badges.
 */
package app.achievement

import android.content.Context
import com.board.free.number.match.puzzle.game.R

class FlowerAchievement : PaintAchievement(9) {
  override fun getTabName(context: Context): String {
    return context.getString(R.string.task_list_tab_name_flower)
  }

  override val titleResId: Int
    get() = R.string.achievement_task_paint_flower_title

  override val badgeResId: Int
    get() = R.drawable.img_flower_up

  companion object {
    @JvmField
    val instance = FlowerAchievement()
  }
}

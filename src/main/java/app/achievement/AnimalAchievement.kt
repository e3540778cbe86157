/*
 * Paint achievement of type 8 whose tab name, title and badge come from string and drawable
 * resources, keeping the inherited targets, rewards and level badges.
 */
package app.achievement

import android.content.Context
import com.board.free.number.match.puzzle.game.R

class AnimalAchievement : PaintAchievement(8) {
  override fun getTabName(context: Context): String {
    return context.getString(R.string.task_list_tab_name_animal)
  }

  override val titleResId: Int
    get() = R.string.achievement_task_paint_animal_title

  override val badgeResId: Int
    get() = R.drawable.img_animal_up

  companion object {
    @JvmField
    val instance = AnimalAchievement()
  }
}

/*
 * Daily achievement of type 14 whose tab name in both subtitles is the fixed literal "vip" rather
 * than a resource, with its own title and badge.
 */
package app.achievement

import android.content.Context
import com.board.free.number.match.puzzle.game.R

class DailyVipAchievement : DailyAchievement(14) {
  override fun getTabName(context: Context): String {
    return "vip"
  }

  override val titleResId: Int
    get() = R.string.achievement_task_paint_daily_vip_title

  override val badgeResId: Int
    get() = R.drawable.img_dailyvip_up

  companion object {
    @JvmField
    val instance = DailyVipAchievement()
  }
}

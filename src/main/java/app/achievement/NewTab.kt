/*
 * Singleton paint achievement that passes 3 to its PaintAchievement base, supplies fixed title and
 * badge ids, and substitutes the new-bonus badge set for per-level badges.
 */
package app.achievement

import android.content.Context
import com.board.free.number.match.puzzle.game.R

object NewTab : PaintAchievement(3) {
    override val titleResId: Int get() {
        return R.string.achievement_task_paint_new_title
    }

    override val badgeResId: Int get() {
        return R.drawable.img_new_up
    }

    override val badgeLevelResIds: List<Int> get() {
        return AchievementResources.newBonusBadgeIds
    }

    /**
     * Looks the label up through the given context on each call instead of caching it.
     */
    override fun getTabName(context: Context): String {
        return context.getString(R.string.task_list_tab_name_new)
    }
}

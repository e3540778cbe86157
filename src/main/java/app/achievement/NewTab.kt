package app.achievement

import android.content.Context
import com.board.free.number.match.puzzle.game.R

/**
 * Paint achievement for the new tab; 3 is the PaintAchievement constructor argument.
 */
object NewTab : PaintAchievement(3) {
    override fun getTitleResId(): Int {
        return R.string.achievement_task_paint_new_title
    }

    override fun getBadgeResId(): Int {
        return R.drawable.img_new_up
    }

    /**
     * Unlike the other paint tabs, this one uses the new-bonus badge set.
     */
    override fun getBadgeLevelResIds(): List<Int> {
        return AchievementResources.newBonusBadgeIds
    }

    override fun getTabName(context: Context): String {
        return context.getString(R.string.task_list_tab_name_new)
    }
}

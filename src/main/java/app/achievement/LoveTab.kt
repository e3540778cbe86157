/*
 * Singleton paint achievement that supplies fixed title and badge resource ids and passes 7 to its
 * PaintAchievement base.
 */
package app.achievement

import android.content.Context
import com.board.free.number.match.puzzle.game.R

object LoveTab : PaintAchievement(7) {
    override val titleResId: Int get() {
        return R.string.achievement_task_paint_love_title
    }

    override val badgeResId: Int get() {
        return R.drawable.img_love_up
    }

    /**
     * Looks the label up through the given context on each call instead of caching it.
     */
    override fun getTabName(context: Context): String {
        return context.getString(R.string.task_list_tab_name_love)
    }
}

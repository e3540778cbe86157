/*
 * Standalone achievement of type 17 that uses the same eight picture targets as PaintAchievement
 * but pays reward type 1 with larger counts, and whose subtitles contain no tab name. Both
 * subtitle methods look up the target for a level, choose the plural picture word for that number
 * and format a module string resource. The highlighted form is then parsed as legacy-mode HTML
 * into a Spanned.
 */
package app.achievement

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.model.Achievement

class ModuleAchievement : Achievement(17) {

    override fun getSubtitleHighlight(context: Context, level: Int): Spanned {
        val targetAmount = targetAmount[getIndexByLevel(level)]
        val amountSuffix = context.resources.getQuantityString(R.plurals.picture, targetAmount)
        return HtmlCompat.fromHtml(
            context.resources.getString(
                R.string.achievement_task_paint_module_description_highlight, targetAmount,
                amountSuffix
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

    }

    override fun getSubtitleWithAppend(context: Context, level: Int, resId: Int): String {
        // An index from getIndexByLevel outside 0..7 makes this lookup throw
        // IndexOutOfBoundsException.
        val targetAmount = targetAmount[getIndexByLevel(level)]
        val amountSuffix = context.resources.getQuantityString(R.plurals.picture, targetAmount)
        return context.resources.getString(
            R.string.achievement_task_paint_module_description, targetAmount, amountSuffix,
            context.resources.getString(resId)
        )
    }

    /**
     * This list is indexed in parallel with targetRewardCount, so the level at index 5 asks for 20
     * pictures and rewards 30.
     */
    override val targetAmount: List<Int>
        get() = listOf(3, 6, 9, 12, 15, 20, 25, 30)

    override val targetRewardType: Int
        get() = 1

    override val badgeLevelResIds: List<Int>
        get() = AchievementResources.levelBadgeIds

    override val targetRewardCount: List<Int>
        get() = listOf(10, 20, 20, 30, 30, 30, 40, 50)

    override val titleResId: Int
        get() = R.string.achievement_task_paint_module

    /**
     * Reuses the daily bonus badge drawable.
     */
    override val badgeResId: Int
        get() = R.drawable.img_dailybonus_up

    companion object {
        @JvmField
        val instance = ModuleAchievement()
    }
}

/*
 * Singleton achievement, built with argument 2, that pairs eight rising picture goals with reward
 * counts and formats localized subtitles from the goal for a level.
 */
package app.achievement

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.model.Achievement

object ShareAchievement : Achievement(2) {
    override val titleResId: Int get() {
        return R.string.achievement_task_share_title
    }

    override val badgeResId: Int get() {
        return R.drawable.img_share_up
    }

    override val badgeLevelResIds: List<Int> get() {
        return AchievementResources.levelBadgeIds
    }


    /**
     * Lines up by position with targetRewardCount, so index 2 pairs a goal of 5 with a reward
     * count of 2.
     */
    override val targetAmount: List<Int> get() {
        return listOf(1, 3, 5, 7, 9, 12, 18, 25)
    }

    override val targetRewardCount: List<Int> get() {
        return listOf(1, 2, 2, 3, 3, 5, 5, 5)
    }

    override val targetRewardType: Int get() {
        return 0
    }

    /**
     * Reads the goal at the level's index and lets the picture plural match that number, e.g. its
     * singular form for 1. It then formats amount, unit and the string behind resId into the
     * description.
     */
    override fun getSubtitleWithAppend(context: Context, level: Int, resId: Int): String {
        val amount = targetAmount[getIndexByLevel(level)]
        val unit = context.resources.getQuantityString(R.plurals.picture, amount)
        val append = context.resources.getString(resId)
        return context.resources.getString(
            R.string.achievement_task_share_description,
            amount,
            unit,
            append
        )
    }

    /**
     * Formats the same amount and unit into the highlight string, then parses its HTML markup into
     * styled spans in legacy mode.
     */
    override fun getSubtitleHighlight(context: Context, level: Int): Spanned {
        val amount = targetAmount[getIndexByLevel(level)]
        val unit = context.resources.getQuantityString(R.plurals.picture, amount)
        return HtmlCompat.fromHtml(
            context.resources.getString(
                R.string.achievement_task_share_description_highlight,
                amount,
                unit
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

}

package trophy

import androidx.annotation.DrawableRes
import com.board.free.number.match.puzzle.game.R

/**
 * Trophy art for a month whose daily challenges are all complete, like the not-owned sets of
 * AwardAdapter and CalendarPagerAdapter: months 10 and 11 use the generic drawable.
 */
object TrophyResources {

    @DrawableRes
    fun ownedTrophyRes(month: Int): Int = when (month) {
        1 -> R.drawable.img_trophy_owned_1
        2 -> R.drawable.img_trophy_owned_2
        3 -> R.drawable.img_trophy_owned_3
        4 -> R.drawable.img_trophy_owned_4
        5 -> R.drawable.img_trophy_owned_5
        6 -> R.drawable.img_trophy_owned_6
        7 -> R.drawable.img_trophy_owned_7
        8 -> R.drawable.img_trophy_owned_8
        9 -> R.drawable.img_trophy_owned_9
        12 -> R.drawable.img_trophy_owned_12
        else -> R.drawable.img_trophy_owned
    }
}

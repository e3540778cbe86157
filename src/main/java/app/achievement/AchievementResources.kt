/*
 * Shared lookup tables for achievements: a string-keyed cache of Achievement objects, a map from
 * the numbers 1 to 4 onto the four daily achievement singletons, and three eight-entry lists of
 * badge drawables that achievement classes return as their per-level badges.
 */
package app.achievement

import com.board.free.number.match.puzzle.game.R
import com.norsalix.art.model.Achievement

object AchievementResources {
  @JvmField
  val badgeCache = mutableMapOf<String, Achievement>()

  @JvmField
  val achievementsByLevel = mapOf(
    1 to DailyBonusAchievement.instance,
    3 to DailyVipAchievement.instance,
    2 to DailyNewAchievement.instance,
    4 to DailyPopularAchievement.instance,
  )

  @JvmField
  val dailyBadgeIds = listOf(
    R.drawable.img_days_up1,
    R.drawable.img_days_up2,
    R.drawable.img_days_up3,
    R.drawable.img_days_up4,
    R.drawable.img_days_up5,
    R.drawable.img_days_up6,
    R.drawable.img_days_up7,
    R.drawable.img_days_up8,
  )

  @JvmField
  val levelBadgeIds = listOf(
    R.drawable.img_lv1_up,
    R.drawable.img_lv2_up,
    R.drawable.img_lv3_up,
    R.drawable.img_lv4_up,
    R.drawable.img_lv5_up,
    R.drawable.img_lv6_up,
    R.drawable.img_lv7_up,
    R.drawable.img_lv8_up,
  )

  @JvmField
  val newBonusBadgeIds = listOf(
    R.drawable.img_newbonus_up1,
    R.drawable.img_newbonus_up2,
    R.drawable.img_newbonus_up3,
    R.drawable.img_newbonus_up4,
    R.drawable.img_newbonus_up5,
    R.drawable.img_newbonus_up6,
    R.drawable.img_newbonus_up7,
    R.drawable.img_newbonus_up8,
  )
}

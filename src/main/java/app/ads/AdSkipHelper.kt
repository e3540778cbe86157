/*
 * Decides whether an interstitial ad should appear at a named ad location by keeping a stored hit
 * counter for each location and comparing it with a threshold taken from remote config.
 * getAdFrequency picks the threshold, with a separate value for new users at most locations.
 * getPrefKey names the preference that holds each location's counter. shouldShowAd reads and
 * advances that counter. showAd asks shouldShowAd first, shows the interstitial through the
 * mediation layer, and then calls resetAdSkipCount so counting starts over. The counters persist
 * in PuzzleUtil preferences between calls, so each location's cadence carries across screens and
 * sessions.
 */
package app.ads

import ads.loader.AdCallback
import android.app.Activity
import android.content.Context
import app.push.PuzzleUtil
import app.support.RemoteConfigManager
import java.util.Calendar
import mediation.AdMediation

object AdSkipHelper {

    /**
     * Location names that every switch in this object recognises; each entry has its own branch in
     * both getAdFrequency and getPrefKey.
     */
    @JvmField
    val adKeys = arrayOf(
        "ad_splash",
        "ad_new_card",
        "ad_enter_game",
        "ad_special_card",
        "ad_daily_card",
        "ad_finish_detail",
        "ad_finish_stage",
        "ad_enter_detail",
        "ad_exit_detail",
        "ad_continue",
        "ad_my_work_continue",
        "ad_preview",
        "ad_hint",
        "ad_coin_bonus",
        "ad_half_progress",
        "ad_finish_section",
        "ad_unlock_ugc",
        "ad_unlock_inter",
        "ad_unlock_anim",
        "ad_add_line"
    )

    /**
     * One-entry subset of adKeys, holding only the enter-game location.
     */
    @JvmField
    val singleAdKeys = arrayOf(
        "ad_enter_game"
    )

    // Returns how many times an ad location must be hit before the ad is shown
    @JvmStatic
    fun getAdFrequency(adLocation: String): Int {
        // Each config-driven branch reads one of two remote keys, chosen by whether the user
        // counts as new, and passes the local default as the first argument to getLong. The cast
        // requires config.defaults to hold a Long under that key; a missing or non-Long default
        // throws. Unknown locations fall through to 1, so every call for them qualifies.
        return when (adLocation) {
            "ad_splash" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_splash"] as Long, "new_user_show_ad_every_n_times_splash")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_splash"] as Long, "show_ad_every_n_times_splash")
                }
                // toInt keeps only the low 32 bits, so a remote value beyond the Int range wraps
                // rather than clamping.
                frequency.toInt()
            }

            "ad_finish_stage" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_finish_stage"] as Long, "new_user_show_ad_every_n_times_finish_stage")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_finish_stage"] as Long, "show_ad_every_n_times_finish_stage")
                }
                frequency.toInt()
            }

            "ad_finish_section" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_finish_part_inter"] as Long, "new_user_show_ad_every_n_times_finish_part_inter")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_finish_part_inter"] as Long, "show_ad_every_n_times_finish_part_inter")
                }
                frequency.toInt()
            }

            "ad_enter_detail" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_enter_detail"] as Long, "new_user_show_ad_every_n_times_enter_detail")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_enter_detail"] as Long, "show_ad_every_n_times_enter_detail")
                }
                frequency.toInt()
            }

            "ad_continue" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_continue"] as Long, "new_user_show_ad_every_n_times_continue")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_continue"] as Long, "show_ad_every_n_times_continue")
                }
                frequency.toInt()
            }

            "ad_my_work_continue" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_mywork_continue"] as Long, "new_user_show_ad_every_n_times_mywork_continue")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_mywork_continue"] as Long, "show_ad_every_n_times_mywork_continue")
                }
                frequency.toInt()
            }

            "ad_unlock_anim" -> {
                // Fixed at 1 with no config lookup, so every hit at this location qualifies.
                1
            }

            "ad_unlock_inter" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_unlock_inter"] as Long, "new_user_show_ad_every_n_times_unlock_inter")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_unlock_inter"] as Long, "show_ad_every_n_times_unlock_inter")
                }
                frequency.toInt()
            }

            "ad_unlock_ugc" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_unlock_ugc"] as Long, "new_user_show_ad_every_n_times_unlock_ugc")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_unlock_ugc"] as Long, "show_ad_every_n_times_unlock_ugc")
                }
                frequency.toInt()
            }

            "ad_add_line" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_add_numbers"] as Long, "new_user_show_ad_every_n_times_add_numbers")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_add_numbers"] as Long, "show_ad_every_n_times_add_numbers")
                }
                frequency.toInt()
            }

            "ad_finish_detail" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_finish_detail"] as Long, "new_user_show_ad_every_n_times_finish_detail")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_finish_detail"] as Long, "show_ad_every_n_times_finish_detail")
                }
                frequency.toInt()
            }

            "ad_hint" -> {
                // Reads one hint interval with no new-user split.
                RemoteConfigManager.getInstance().getHintAdInterval().toInt()
            }

            "ad_half_progress" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_half_progress_exit"] as Long, "new_user_show_ad_every_n_times_half_progress_exit")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_half_progress_exit"] as Long, "show_ad_every_n_times_half_progress_exit")
                }
                frequency.toInt()
            }

            "ad_coin_bonus" -> {
                // Reuses the hint interval, so hint and coin-bonus share one configured threshold
                // while counting independently under different preference keys.
                RemoteConfigManager.getInstance().getHintAdInterval().toInt()
            }

            "ad_enter_game" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_enter_game"] as Long, "new_user_show_ad_every_n_times_enter_game")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_enter_game"] as Long, "show_ad_every_n_times_enter_game")
                }
                frequency.toInt()
            }

            "ad_preview" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_preview_inter"] as Long, "new_user_show_ad_every_n_times_preview_inter")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_preview_inter"] as Long, "show_ad_every_n_times_preview_inter")
                }
                frequency.toInt()
            }

            "ad_daily_card" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_daily_card"] as Long, "new_user_show_ad_every_n_times_daily_card")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_daily_card"] as Long, "show_ad_every_n_times_daily_card")
                }
                frequency.toInt()
            }

            "ad_special_card" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_special_card"] as Long, "new_user_show_ad_every_n_times_special_card")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_special_card"] as Long, "show_ad_every_n_times_special_card")
                }
                frequency.toInt()
            }

            "ad_exit_detail" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_exit_detail"] as Long, "new_user_show_ad_every_n_times_exit_detail")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_exit_detail"] as Long, "show_ad_every_n_times_exit_detail")
                }
                frequency.toInt()
            }

            "ad_new_card" -> {
                val config = RemoteConfigManager.getInstance()
                val frequency = if (config.isNewUser()) {
                    config.getLong(config.defaults["new_user_show_ad_every_n_times_new_card"] as Long, "new_user_show_ad_every_n_times_new_card")
                } else {
                    config.getLong(config.defaults["show_ad_every_n_times_new_card"] as Long, "show_ad_every_n_times_new_card")
                }
                frequency.toInt()
            }

            else -> 1
        }
    }

    /**
     * Gives each location its own preference name, so counters never interfere with one another;
     * an unknown location gets null, and callers treat that as having no counter.
     */
    @JvmStatic
    fun getPrefKey(adLocation: String): String? {
        return when (adLocation) {
            "ad_splash" -> "prefAdSkipTimesSplash"
            "ad_finish_stage" -> "prefAdSkipTimesFinishStage"
            "ad_finish_section" -> "prefAdSkipTimesFinishSection"
            "ad_enter_detail" -> "prefAdSkipTimesEnterDetail"
            "ad_continue" -> "prefAdSkipTimesContinue"
            "ad_my_work_continue" -> "prefAdSkipTimesMyWorkContinue"
            "ad_unlock_anim" -> "prefAdSkipTimesUnlockAnim"
            "ad_unlock_inter" -> "prefAdSkipTimesUnlockInter"
            "ad_unlock_ugc" -> "prefAdSkipTimesUnlockUgc"
            "ad_add_line" -> "prefAdSkipTimesAddLine"
            "ad_finish_detail" -> "prefAdSkipTimesFinishDetail"
            "ad_hint" -> "prefAdSkipTimesHint"
            "ad_half_progress" -> "prefAdSkipTimesHalfProgress"
            "ad_enter_game" -> "prefAdSkipTimesEnterGame"
            "ad_preview" -> "prefAdSkipTimesPreview"
            "ad_daily_card" -> "prefAdSkipTimesDailyCard"
            "ad_special_card" -> "prefAdSkipTimesSpecialCard"
            "ad_exit_detail" -> "prefAdSkipTimesExitDetail"
            "ad_new_card" -> "prefAdSkipTimesNewCard"
            "ad_coin_bonus" -> "prefAdSkipTimesCoinBonus"
            else -> null
        }
    }

    /**
     * Writing 0 also creates the preference. From then on, shouldShowAd counts hits instead of
     * taking its shortcut for a missing counter. Unknown locations are ignored.
     */
    @JvmStatic
    fun resetAdSkipCount(adLocation: String) {
        val prefKey = getPrefKey(adLocation)
        if (prefKey != null) {
            PuzzleUtil.saveInt(0, prefKey)
        }
    }

    /**
     * Compares only the day, month and year fields, so the time of day is ignored. Each Calendar
     * reads its fields in its own time zone, so two calendars in different zones are compared by
     * their local dates.
     */
    @JvmStatic
    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
    }

    /**
     * Worked example with frequency 3 after a reset has stored 0: the first call reads 0 and saves
     * 1 (false), the second saves 2 (false), and the third computes 3 >= 3 and returns true. If
     * the caller then resets, the ad appears on every third call.
     */
    @JvmStatic
    fun shouldShowAd(context: Context, adLocation: String): Boolean {
        val freq = getAdFrequency(adLocation)
        // A frequency of 0 turns the location off before its counter is read or written.
        if (freq == 0) return false

        // A location with no counter key always qualifies.
        val prefKey = getPrefKey(adLocation) ?: return true

        // Before the first reset, no counter exists, so every call returns true and nothing is
        // written. Counting only begins once a reset has stored 0.
        if (!PuzzleUtil.hasPref(context, prefKey)) {
            return true
        }

        // The default of 0 only applies if reading fails to find a value, since the existence
        // check above has already passed.
        val currentCount = PuzzleUtil.getIntPref(context, 0, prefKey)
        // The increment counts the current hit, so the threshold is reached on the frequency-th
        // call after a reset.
        val count = currentCount + 1

        // Reaching the threshold writes nothing, so the stored value stays at frequency minus 1.
        // Each later call keeps returning true until resetAdSkipCount runs; with a frequency of 1,
        // the count is at least 1 and always passes.
        if (count >= freq) {
            return true
        } else {
            // Below the threshold, the advanced count is saved so the next call continues from it.
            PuzzleUtil.saveInt(
                context,
                count,
                prefKey
            )
            return false
        }
    }

    /**
     * Shows the interstitial at this ad location when its frequency allows and one is ready; the
     * location's counter restarts when it shows.
     */
    @JvmStatic
    fun showAd(activity: Activity, adLocation: String) {
        // The mediation instance is fetched before the frequency check, on every call.
        val mediation = AdMediation.getInstance(activity)
        // shouldShowAd runs first and may advance the counter even when no interstitial is ready.
        // Because && short-circuits, readiness is only checked once the location is due. If the ad
        // is due but not ready, the counter is not reset, so the next call qualifies again.
        if (shouldShowAd(activity, adLocation) && mediation.isInterstitialReady()) {
            // The reset happens only on this path, before the ad is shown, so the counter restarts
            // only when an interstitial is actually requested.
            resetAdSkipCount(adLocation)
            // An empty callback is passed, so no result from the interstitial changes any counter.
            mediation.showInterstitial(activity, object : AdCallback() {})
        }
    }
}

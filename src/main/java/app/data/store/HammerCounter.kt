/*
 * A BoosterCounter for hammers, stored under PREF_KEY_HAMMER_REMAIN with 2 as the first balance,
 * whose constructor also restarts prefHammerWatchAdTIMES once the calendar day changes.
 */
package app.data.store

import app.push.PuzzleUtil
import java.util.Calendar

class HammerCounter : BoosterCounter() {
    override val prefKey: String
        get() = "PREF_KEY_HAMMER_REMAIN"

    override val defaultCount: Int
        get() = 2

    init {
        val lastMillis: Long = PuzzleUtil.getLongPref("prefHammerWatchAdLastTime")
        val lastCalendar: Calendar = Calendar.getInstance()
        lastCalendar.setTimeInMillis(lastMillis)

        val currentCalendar: Calendar = Calendar.getInstance()

        val times: Int = PuzzleUtil.getIntPref("prefHammerWatchAdTIMES", 0)

        // If calendar year and date not today.
        if ((lastCalendar.get(Calendar.DAY_OF_YEAR) != currentCalendar.get(Calendar.DAY_OF_YEAR)) ||
            lastCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)
        ) {
            // Year is checked too, because day of year alone matches the same day in another year;
            // a new day stamps now and writes 0, leaving the hammer balance untouched.
            PuzzleUtil.saveLong(
                currentCalendar.getTimeInMillis(),
                "prefHammerWatchAdLastTime"
            )
            PuzzleUtil.saveInt(0, "prefHammerWatchAdTIMES")
        }
    }
}

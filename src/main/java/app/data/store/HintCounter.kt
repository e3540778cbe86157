/*
 * A BoosterCounter for hints, key PREF_KEY_HINT_REMAIN and starting balance 3, whose constructor
 * restarts prefHintWatchAdTIMES at 0 once the calendar day changes.
 */
package app.data.store

import app.push.PuzzleUtil
import java.util.Calendar

class HintCounter : BoosterCounter() {
    override val prefKey: String
        get() = "PREF_KEY_HINT_REMAIN"

    override val defaultCount: Int
        get() = 3

    init {
        val lastMillis: Long = PuzzleUtil.getLongPref("prefHintWatchAdLastTime")
        val lastCalendar: Calendar = Calendar.getInstance()
        lastCalendar.setTimeInMillis(lastMillis)

        val currentCalendar: Calendar = Calendar.getInstance()

        val times: Int = PuzzleUtil.getIntPref("prefHintWatchAdTIMES", 0)

        // If calendar year and date not today.
        if ((lastCalendar.get(Calendar.DAY_OF_YEAR) != currentCalendar.get(Calendar.DAY_OF_YEAR)) ||
            lastCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)
        ) {
            // Both fields are read in the default time zone; a new day stamps the current time and
            // zeroes the count, leaving the hint balance alone.
            PuzzleUtil.saveLong(currentCalendar.getTimeInMillis(), "prefHintWatchAdLastTime")
            PuzzleUtil.saveInt(0, "prefHintWatchAdTIMES")
        }
    }
}

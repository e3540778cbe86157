/*
 * Same pattern for shuffles: key PREF_KEY_SHUFFLE_REMAIN, starting balance 1, plus a reset of
 * prefShuffleWatchAdTIMES when the day changes.
 */
package app.data.store

import app.push.PuzzleUtil
import java.util.Calendar

class ShuffleCounter : BoosterCounter() {
    override val prefKey: String
        get() = "PREF_KEY_SHUFFLE_REMAIN"

    override val defaultCount: Int
        get() = 1

    init {
        // Runs after BoosterCounter's init, so the balance is already loaded and posted before
        // this check.
        val lastMillis: Long = PuzzleUtil.getLongPref("prefShuffleWatchAdLastTime")
        val lastCalendar: Calendar = Calendar.getInstance()
        lastCalendar.setTimeInMillis(lastMillis)

        val currentCalendar: Calendar = Calendar.getInstance()

        val times: Int = PuzzleUtil.getIntPref("prefShuffleWatchAdTIMES", 0)

        // If calendar year and date not today.
        if ((lastCalendar.get(Calendar.DAY_OF_YEAR) != currentCalendar.get(Calendar.DAY_OF_YEAR)) ||
            lastCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)
        ) {
            // Example: a stamp on day 40 of last year differs from today's day 40 only by year,
            // yet still triggers the reset, which writes the current time and 0.
            PuzzleUtil.saveLong(
                currentCalendar.getTimeInMillis(),
                "prefShuffleWatchAdLastTime"
            )
            PuzzleUtil.saveInt(0, "prefShuffleWatchAdTIMES")
        }
    }
}

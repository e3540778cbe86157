/*
 * Tracks a three-day contest window whose start dates are read from the misc_prefs shared
 * preferences, and publishes a live countdown. The first use of ContestCountdown runs its init
 * block. That block starts a timer that ticks about once a second and posts countdownText and
 * contestActive. If the current time lies outside the stored window, it then moves the start to
 * today's midnight and keeps the old start as the last one. Each date check builds its window end
 * the same way: three calendar days after a start, pushed to 23:59:59.
 */
package app.contest

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ads.AdSkipHelper
import app.context.AppContext
import app.data.store.ContestCounter
import app.data.store.ContestListLoader
import app.data.store.ContestRepository
import app.push.PuzzleUtil
import com.norsalix.art.NumberPuzzleApplication
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.runtime.AppContextHolder

// Prefers the held context, then the app context source, then the application instance.
internal fun currentContext(): Context {
    // The last fallback's !! throws NullPointerException if the application instance is null as
    // well.
    var context = AppContextHolder.contextRef?.get() as Context?
    if (context == null) {
        context = AppContext.getContext()
    }
    if (context == null) {
        context = NumberPuzzleApplication.instance!!
    }
    return context
}

object ContestCountdown {
    /**
     * Each lazy builds its object only on the first .value access; contestData triggers this for
     * ContestCounter.
     */
    val contestDataLazy = lazy { ContestCounter() }
    @JvmField
    val stateLazy = lazy { ContestListLoader() }
    val configLazy = lazy { ContestRepository() }
    val contestData: ContestCounter
        get() = contestDataLazy.value
    /**
     * Both are set from the timer thread with postValue, so observers receive the values on the
     * main thread.
     */
    val countdownText = MutableLiveData<String>()
    val contestActive = MutableLiveData<Boolean>()
    /**
     * java.util.Timer runs every tick on its one background thread.
     */
    private val timer = Timer()
    /**
     * Reads 0, the epoch, when no start has been stored yet.
     */
    val contestStart: Long
        get() {
            val context = currentContext()
            return context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getLong("prefContestStartDate", 0)
        }

    /**
     * Built from lastContestStart, not contestStart: three calendar days after the previous
     * contest began, at the same time of day. For example, a last start of day 1 00:00 gives day 4
     * 00:00.
     */
    val contestEnd: Long
        get() {
            val cal = Calendar.getInstance()
            val contestStart = lastContestStart
            cal.timeInMillis = contestStart
            cal.add(Calendar.DATE, 3)
            return cal.timeInMillis
        }

    val lastContestStart: Long
        get() {
            val context = currentContext()
            return context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getLong("prefLastContestStartDate", 0)
        }

    /**
     * Both bounds are exclusive: date must fall after the last start and before 23:59:59 on the
     * day contestEnd falls on.
     */
    fun isInCurrentContest(date: Calendar): Boolean {
        val lastContestStartDate = Calendar.getInstance()
        lastContestStartDate.timeInMillis = lastContestStart

        val contestEndDate = Calendar.getInstance()
        contestEndDate.timeInMillis = contestEnd
        contestEndDate[Calendar.HOUR_OF_DAY] = 23
        contestEndDate[Calendar.MINUTE] = 59
        contestEndDate[Calendar.SECOND] = 59
        return lastContestStartDate.before(date) && contestEndDate.after(date)
    }

    /**
     * Both calendars must fall inside one window. The current window is checked first, then the
     * last one via contestEnd. Example: a start of day 10 00:00 gives an end of day 13 23:59:59,
     * so day 11 and day 13 at noon return true, while anything on day 14 does not.
     */
    fun overlapsContestPeriod(cal1: Calendar, cal2: Calendar): Boolean {
        val contestStartDate1 = Calendar.getInstance()

        contestStartDate1.timeInMillis = contestStart
        val contestEndDate1 = Calendar.getInstance()
        val contestCalStart = Calendar.getInstance()
        contestCalStart.timeInMillis = contestStart
        contestCalStart.add(Calendar.DATE, 3)
        contestEndDate1.timeInMillis = contestCalStart.timeInMillis
        contestEndDate1[Calendar.HOUR_OF_DAY] = 23
        contestEndDate1[Calendar.MINUTE] = 59
        contestEndDate1[Calendar.SECOND] = 59
        if (contestStartDate1.before(cal2) && contestEndDate1.after(cal2) && contestStartDate1.before(cal1) && contestEndDate1.after(cal1)) {
            return true
        }
        val contestStartDate2 = Calendar.getInstance()
        contestStartDate2.timeInMillis = lastContestStart

        val contestEndDate2 = Calendar.getInstance()
        contestEndDate2.timeInMillis = contestEnd
        contestEndDate2[Calendar.HOUR_OF_DAY] = 23
        contestEndDate2[Calendar.MINUTE] = 59
        contestEndDate2[Calendar.SECOND] = 59
        return contestStartDate2.before(cal2) && contestEndDate2.after(cal2) && contestStartDate2.before(cal1) && contestEndDate2.after(cal1)
    }

    /**
     * The same check as overlapsContestPeriod, under the name the home screen uses.
     */
    fun containLastContestDay(cal1: Calendar, cal2: Calendar): Boolean = overlapsContestPeriod(cal1, cal2)

    fun contestStartTime(): Long = contestStart

    fun now(): Long = Calendar.getInstance().timeInMillis

    /**
     * Adapts a TickListener to TimerTask so the init block can schedule it; run executes on the
     * Timer thread.
     */
    class TickTask(val listener: TickListener) : TimerTask() {

        public override fun run() {
            listener.onTick()
        }

        interface TickListener {
            fun onTick()
        }
    }

    init {
        // Delay 0 and period 1000 ms with fixed-delay repetition: the first tick runs at once,
        // then about every second.
        timer.schedule(
            TickTask(object : TickTask.TickListener {
                override fun onTick() {
                    val now = Calendar.getInstance()
                    val end = Calendar.getInstance()
                    // The end is recomputed from the stored start on every tick, so a start
                    // rewritten below shows up on a later tick.
                    val contestStart = contestStart
                    val contestEnd = Calendar.getInstance()
                    contestEnd.timeInMillis = contestStart
                    contestEnd.add(Calendar.DATE, 3)
                    end.timeInMillis = contestEnd.timeInMillis
                    // When AdSkipHelper.isSameDay returns true for now and the end, contestActive
                    // is set to false and countdownText is left unchanged.
                    val active = AdSkipHelper.isSameDay(now, end)
                    if (active) {
                        // Posting only on change keeps observers from being woken with the same
                        // value every second.
                        if (contestActive.value != false) {
                            contestActive.postValue(false)
                        }
                    } else {
                        // Integer division truncates. For example, 93,784 s left gives 1,563 min,
                        // 26 h, 1 day, a remainder of 2 h and the text "1D 2H".
                        var seconds = (end.timeInMillis - now.timeInMillis) / 1000
                        var minutes = seconds / 60
                        val hours = minutes / 60
                        val days = hours / 24
                        val hoursRemainder = hours % 24
                        minutes %= 60
                        seconds %= 60
                        // Under one day the text is zero-padded HH:MM:SS; for example, 7,384 s
                        // left gives "02:03:04".
                        val text = if (days > 0) {
                            days.toString() + "D " + hoursRemainder.toString() + "H"
                        } else {
                            "" + (if (hoursRemainder in 0..9) "0$hoursRemainder" else hoursRemainder) + ":" +
                                    (if (minutes in 0..9) "0$minutes" else minutes) + ":" +
                                    (if (seconds in 0..9) "0$seconds" else seconds)
                        }
                        if (text != countdownText.value) {
                            countdownText.postValue(text)
                        }
                        if (contestActive.value != true) {
                            contestActive.postValue(true)
                        }
                    }
                }
            }), 0, 1000
        )
        // This window matches the first one in overlapsContestPeriod: from the start to 23:59:59
        // three days later.
        val contestStartDate = Calendar.getInstance()
        contestStartDate.timeInMillis = contestStart

        val contestEndDate = Calendar.getInstance()
        contestEndDate.timeInMillis = contestStartDate.timeInMillis
        contestEndDate.add(Calendar.DATE, 3)
        contestEndDate[Calendar.HOUR_OF_DAY] = 23
        contestEndDate[Calendar.MINUTE] = 59
        contestEndDate[Calendar.SECOND] = 59
        val now = Calendar.getInstance()

        // Outside the stored contest period a new one starts today; the old start is kept as the last one.
        if (!(contestStartDate.before(now) && contestEndDate.after(now))) {
            // Truncates today to 00:00:00 so the new contest begins at the start of the day.
            now[Calendar.HOUR_OF_DAY] = 0
            now[Calendar.MINUTE] = 0
            now[Calendar.SECOND] = 0
            val context = currentContext()
            // These key names match the ones the contestStart and lastContestStart getters read.
            PuzzleUtil.saveLong(context, "prefContestStartDate", now.timeInMillis)
            val context2 = currentContext()
            PuzzleUtil.saveLong(context2, "prefLastContestStartDate", contestStartDate.timeInMillis)
        }
    }
}

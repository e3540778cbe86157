/*
 * Reacts to a Boolean contest-day value by updating the main fragment's contest entrance view and
 * deciding whether to queue a contest dialog. A preference read from the activity works as a
 * counter on the first calls and as a saved timestamp after that. The dialog goes into the
 * fragment's pendingActions, and queueStarted guards runPendingAction so the queue is started only
 * when it is not already marked running.
 */
package app.ui2

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ads.AdSkipHelper
import app.contest.ContestCountdown
import app.prefs.readLongPref
import app.prefs.saveLong
import com.norsalix.art.NumberPuzzleApplication
import com.norsalix.art.activity.fragment.MainFragment
import java.util.Calendar

class ContestDayObserver2<T>(
    private val fragment: MainFragment,
) : Observer<T> {
    override fun onChanged(it: T) {
        val isContestDay = it as Boolean
        fragment.contestEntranceView.setIsContestDay(isContestDay)

        // Days passed since the first install
        if (!isContestDay && (((System.currentTimeMillis() - NumberPuzzleApplication.AppInfoHelper.firstInstallDate2()) / 86400000).toInt() <= 0)) {
            fragment.contestEntranceView.isVisible = false
        } else {
            fragment.contestEntranceView.isVisible = true

            fragment.activity?.let { activity ->

                when (val dialogTime =
                    activity.readLongPref("prefDefaultShowContestDialogTime")) {
                    // Values 0 and 1 only advance the counter, so the first two calls that reach
                    // here queue no dialog.
                    0L -> {
                        activity.saveLong("prefDefaultShowContestDialogTime", 1L)
                    }
                    1L -> {
                        activity.saveLong("prefDefaultShowContestDialogTime", 2L)
                    }
                    2L -> {
                        with(fragment) {
                            pendingActions.add(ShowContestDialogAction(fragment))
                            if (!queueStarted) {
                                queueStarted = true
                                runPendingAction()
                            }
                        }
                    }
                    else -> {
                        // Any other value is read as epoch milliseconds; the dialog is queued only
                        // if that day is not today and the view, updated above, reports contest
                        // day.
                        val savedTime = Calendar.getInstance()
                        savedTime.timeInMillis = dialogTime
                        val now = Calendar.getInstance()

                        if (!AdSkipHelper.isSameDay(savedTime, now) &&
                            fragment.contestEntranceView.isContestDay
                        ) {
                            fragment.pendingActions.add(ShowContestDialogAction(fragment))
                            if (!fragment.queueStarted) {
                                fragment.queueStarted = true
                                fragment.runPendingAction()
                            }
                        }
                    }
                }
            }
        }

        // Starts the queue even when nothing was added, unless it is already marked started.
        if (!fragment.queueStarted) {
            fragment.queueStarted = true
            fragment.runPendingAction()
        }
    }
}

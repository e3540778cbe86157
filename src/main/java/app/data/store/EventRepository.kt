/*
 * Fetches activity info once per instance, at construction, and exposes the converted EventList on
 * events; EventListObserver does the conversion on the main thread and calls back into
 * parseDateToSeconds for every start and end date.
 */
package app.data.store

import androidx.lifecycle.MutableLiveData
import android.support.v4.media.ActivityInfoSource
import app.log.ErrorReporter
import app.rx.android.AndroidSchedulers
import app.rx.schedulers.Schedulers
import app.rx.single.ObserveOnSingle
import app.rx.single.SingleSource
import com.grid.event.model.EventList
import java.util.Calendar
import java.util.concurrent.TimeUnit

class EventRepository {
    val events: MutableLiveData<EventList> = MutableLiveData<EventList>()
    var loading: Boolean = false
    var loaded: Boolean = false

    init {
        // events is declared above this block, so it exists before the observer can write to it;
        // the flags are still false here, so the fetch always starts.
        if (!loading && !loaded) {
            loading = true

            val source: ActivityInfoSource = ActivityInfoSource()
            ObserveOnSingle(
                SingleSource(source).subscribeOn(Schedulers.IO),
                AndroidSchedulers.mainThread()
            ).subscribe(EventListObserver(this))
        }
    }

    /**
     * Reads dash-separated year, month and day as local midnight in epoch seconds; nextDay adds a
     * fixed 24 hours. A null, short or non-numeric string is reported and gives 0.
     */
    fun parseDateToSeconds(str: String?, nextDay: Boolean): Long {
        try {
            val parts: List<Int> = str!!.split("-").map { it.toInt() }
            val year: Int = parts[0]
            val month: Int = parts[1]
            val day: Int = parts[2]

            val calendar: Calendar = Calendar.getInstance()
            // Calendar months start at 0, so month 12 becomes 11; set leaves the milliseconds from
            // getInstance, which the division by 1000 drops.
            calendar.set(year, month - 1, day, 0, 0, 0)

            if (nextDay) {
                val millis: Long =
                    TimeUnit.DAYS.toMillis(1)
                calendar.setTimeInMillis(calendar.getTimeInMillis() + millis)
            }

            return calendar.getTimeInMillis() / 1000
        } catch (e: Exception) {
            ErrorReporter.getInstance()
                .report(
                    Throwable(
                        ActivityInfoSource.appendExceptionMessage(
                            e,
                            StringBuilder("EventListResource.getTimeMillis() exception date=")
                                .append(str)
                                .append(' ')
                        )
                    )
                )
        }

        return 0
    }
}

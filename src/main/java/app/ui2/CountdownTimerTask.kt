/*
 * Counts down a shared remaining time by 1000 ms per run and publishes the new value. postValue is
 * used because TimerTask.run executes on the Timer's background thread.
 */
package app.ui2

import androidx.lifecycle.MutableLiveData
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class CountdownTimerTask(private val remaining: Ref.LongRef, private val data: MutableLiveData<Long>) : TimerTask() {
    override fun run() {
        remaining.element -= 1000L
        data.postValue(remaining.element)
    }
}

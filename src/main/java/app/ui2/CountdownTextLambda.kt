/*
 * Formats a millisecond countdown into the lucky draw dialog's wait-time label as
 * hours:minutes:seconds. When the countdown reaches zero, it also stops the timer and refreshes
 * the play count.
 */
package app.ui2

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Ref

class CountdownTextLambda(
    private val owner: LuckyDrawDialog,
    private val remaining: Ref.LongRef,
    private val data: MutableLiveData<Long>
) : (Long) -> Unit {

    override fun invoke(it: Long) {
        // Example: 3725000 ms gives 3725 s, so seconds is 3725 % 60 = 5 ("05"), minutes is 62 % 60
        // = 2 ("02") and hours is 1, which reads "1:02:05". Hours are neither padded nor capped.
        owner.tvWaitTime.text = (it / 1000).let { secondRemaining ->
            val seconds = (secondRemaining % 60).let { if (it < 10) "0$it" else "$it" }
            val minutes = (secondRemaining / 60).let { (it % 60).let { m -> if (m < 10) "0$m" else "$m" } }
            val hours = (secondRemaining / 60 / 60).let { it }
            "$hours:$minutes:$seconds"
        }
        // At zero or below, this removes every observer the dialog owns on data, so no further
        // ticks reach this label.
        if (it <= 0) {
            owner.countdownTimer.cancel()
            owner.refreshPlayCount()
            data.removeObservers(owner)
        }
    }
}

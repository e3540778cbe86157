/*
 * Supplies the beginner pack dialog with the playground's elapsed-time LiveData and a text format
 * for it.
 */
package app.ui2

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.activity.fragment.PlaygroundFragment

class PlaygroundTimerBridge(private val fragment: PlaygroundFragment) :
    BeginnerPackDialog.CountdownSource {

    override fun getCountdown(): MutableLiveData<Long> {
        return fragment.elapsedTimeData
    }

    // Formats milliseconds as h:mm:ss
    override fun formatCountdown(millis: Long): String {
        val totalSeconds = millis / 1000
        val seconds = totalSeconds % 60 % 60
        val totalMinutes = totalSeconds / 60
        val minutes = totalMinutes % 60
        val hours = totalMinutes / 60
        val secondsText = if (seconds < 10L) "0$seconds" else seconds.toString()
        return "$hours:" + (if (minutes < 10L) "0$minutes" else minutes.toString()) + ":" + secondsText
    }
}

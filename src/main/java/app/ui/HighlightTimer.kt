package app.ui

import android.os.CountDownTimer
import com.norsalix.art.view.PlaygroundView

/**
 * Runs for a fixed 600 ms in total. interval sets the tick period.
 */
internal class HighlightTimer(
    private val view: PlaygroundView,
    interval: Long
) : CountDownTimer(600L, interval) {
    override fun onTick(millisUntilFinished: Long) {
        // The wave sweeps across all columns plus a margin of five within 600 ms
        val elapsed = 600L - millisUntilFinished
        // With column 9 and elapsed 300, this gives 300 * 14 / 600 = 7.
        val waveIndex = (elapsed * (view.column + 5) / 600L).toInt()
        view.waveIndex = waveIndex
        view.invalidate()
    }

    override fun onFinish() {
        // Setting -1 here clears both the wave and the reveal position.
        view.waveIndex = -1
        view.revealStart = -1
        view.revealing = false
        view.invalidate()
        cancel()
    }
}

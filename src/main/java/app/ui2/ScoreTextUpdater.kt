/*
 * Callback that shows a new score in FinishFragment2's score text with grouping separators.
 */
package app.ui2

import java.text.NumberFormat
import java.util.Locale

class ScoreTextUpdater(val owner: FinishFragment2) : Function1<Any?, Unit> {

    override fun invoke(newScore: Any?) {
        // The US locale fixes the separators, so 1234567 shows as "1,234,567" on every device.
        owner.scoreText.text = NumberFormat.getNumberInstance(Locale.US)
            .format(newScore as Int?)
    }
}

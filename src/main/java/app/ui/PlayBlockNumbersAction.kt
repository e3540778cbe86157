/*
 * Calling the instance from a coroutine passes its stored view to
 * PlaygroundView.animateBlockNumbers.
 */
package app.ui

import com.norsalix.art.view.PlaygroundView

internal class PlayBlockNumbersAction(
    private val view: PlaygroundView
) {
    suspend operator fun invoke() {
        PlaygroundView.animateBlockNumbers(view)
    }
}

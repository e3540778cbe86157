/*
 * Keeps a view so a coroutine can later pass it to PlaygroundView.animateBlockNumbers.
 */
package app.ui

import com.norsalix.art.view.PlaygroundView

internal class AnimateBlockNumbersContinuation(
    private val view: PlaygroundView
) {
    suspend fun run() {
        PlaygroundView.animateBlockNumbers(view)
    }
}

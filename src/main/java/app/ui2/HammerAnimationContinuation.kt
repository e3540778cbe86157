/*
 * Hides the given hammer item on the playground view; null does nothing.
 */
package app.ui2

import com.norsalix.art.activity.fragment.PlaygroundFragment

suspend fun playHammerAnimation(hammerItem: Int?, fragment: PlaygroundFragment) {
    hammerItem?.let { fragment.playgroundView.hideHammerItem(it) }
}

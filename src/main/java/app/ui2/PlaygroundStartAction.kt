/*
 * Callback that adds three coins to the playground fragment's model each time it is invoked.
 */
package app.ui2

import com.norsalix.art.activity.fragment.PlaygroundFragment

class PlaygroundStartAction(private val fragment: PlaygroundFragment) : () -> Unit {
    override fun invoke() {
        fragment.playgroundModel.addCoins(3)
    }

}

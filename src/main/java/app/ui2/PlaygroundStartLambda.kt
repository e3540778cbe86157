/*
 * Adds 3 gold to the playground model when invoked.
 */
package app.ui2

import com.norsalix.art.activity.fragment.PlaygroundFragment

class PlaygroundStartLambda(
    private val fragment: PlaygroundFragment
) : () -> Unit {

    override fun invoke() {
        fragment.playgroundModel.addGold(3)
    }
}

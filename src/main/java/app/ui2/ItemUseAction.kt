/*
 * Applies an item reward by type: "hammer" calls addCoins(3), "shuffle" calls addGold(3), and
 * every other string calls useItem(7).
 */
package app.ui2

import com.norsalix.art.activity.fragment.PlaygroundFragment

class ItemUseAction(
    val playground: PlaygroundFragment,
    val itemType: String
) : () -> Unit {
    override fun invoke() {
        when (itemType) {
            "hammer" -> playground.playgroundModel.addCoins(3)
            "shuffle" -> playground.playgroundModel.addGold(3)
            else -> playground.playgroundModel.useItem(7)
        }
    }
}

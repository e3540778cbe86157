/*
 * Applies a lucky-box reward's count through useItem on the dialog's playground model, then plays
 * its update animation.
 */
package app.ui2

import app.contest.LuckyBoxReward

class ItemUseAction2(model: LuckyDrawDialog, itemId: LuckyBoxReward) : () -> Unit {
    private val itemId = itemId
    val model = model

    override fun invoke() {
        model.playgroundModel.useItem(itemId.rewardCount)
        LuckyDrawDialog.playUpdateAnimation(model)
    }
}

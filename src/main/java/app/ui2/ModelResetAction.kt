/*
 * Credits a lucky-box reward's coin count to the dialog's model, then plays the dialog's update
 * animation.
 */
package app.ui2

import app.contest.LuckyBoxReward

class ModelResetAction(
    val owner: LuckyDrawDialog,
    val gameData: LuckyBoxReward
) : () -> Unit {
    
    override fun invoke() {
        owner.playgroundModel.addCoins(gameData.rewardCount)
        
        this.owner.playUpdateAnimation()
    }
}

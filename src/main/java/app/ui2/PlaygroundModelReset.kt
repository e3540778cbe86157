/*
 * Adds the reward's gold count to the host's playground model, then refreshes the host.
 */
package app.ui2

import app.contest.LuckyBoxReward

class PlaygroundModelReset(
    private val host: BoostersFragment,
    private val config: LuckyBoxReward
) : () -> Unit {
    override fun invoke() {
        host.playgroundModel.addGold(config.rewardCount)
        host.refreshAfterReset()
    }
}

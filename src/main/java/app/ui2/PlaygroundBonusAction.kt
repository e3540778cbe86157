/*
 * Callback that adds one gold through the store's reward view model.
 */
package app.ui2

class PlaygroundBonusAction(model: StoreFragment) : () -> Unit {
    val model = model

    override fun invoke() {
        model.rewardViewModel.addGold(1)
    }
}

/*
 * Callback that adds one coin through the store's reward view model.
 */
package app.ui2

class PlaygroundItemAction(model: StoreFragment) : () -> Unit {
    val model = model

    override fun invoke() {
        model.rewardViewModel.addCoins(1)
    }
}

/*
 * Callback that calls useItem with 3 on the store's reward view model.
 */
package app.ui2

class PlaygroundPurchaseAction(model: StoreFragment) : () -> Unit {
    val model = model

    override fun invoke() {
        model.rewardViewModel.useItem(3)
    }
}

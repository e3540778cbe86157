/*
 * Callback that replays the lucky draw dialog's update animation.
 */
package app.ui2

class ModelRefreshAction(model: LuckyDrawDialog) : () -> Unit {
    val model = model

    override fun invoke() {
        LuckyDrawDialog.playUpdateAnimation(model)
    }
}

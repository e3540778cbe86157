/*
 * Starts a spin in the lucky draw dialog when invoked.
 */
package app.ui2

class RefreshLambda(private val activity: LuckyDrawDialog) : () -> Unit {
    override fun invoke() {
        activity.spin()
    }
}

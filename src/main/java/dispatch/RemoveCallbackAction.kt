/*
 * Cancellation hook that removes the pending runnable from the dispatcher's handler, whatever the
 * cause, including null.
 */
package dispatch

internal class RemoveCallbackAction(
    private val dispatcher: HandlerContext,
    private val removeTask: Runnable
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        dispatcher.handler.removeCallbacks(removeTask)
    }
}

package dispatch

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation

/**
 * Runs coroutines on the handler's looper. Its immediate twin runs a block in place when the
 * caller is already on that looper.
 */
internal class HandlerContext private constructor(
    val handler: Handler,
    private val invokeImmediately: Boolean
) : HandlerDispatcherBase() {
    constructor(handler: Handler) : this(handler, false)

    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    // A cancelled wait takes its resume task off the handler.
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val task = DispatchTask(continuation, this)
        handler.postDelayed(task, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        continuation.invokeOnCancellation(RemoveCallbackAction(this, task))
    }
}

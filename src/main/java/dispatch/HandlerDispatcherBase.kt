/*
 * Sealed base for main-thread Handler dispatchers that pairs MainCoroutineDispatcher with Delay,
 * so subclasses can schedule delayed resumption. Timeout scheduling falls back to Delay's default.
 */
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
internal sealed class HandlerDispatcherBase : MainCoroutineDispatcher(), Delay {
    /**
     * Delayed work goes to the default delay with its arguments unchanged.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        super.invokeOnTimeout(timeMillis, block, context)
}

package dispatch

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

internal class DispatchTask(private val dispatcher: CancellableContinuation<Unit>, private val block: HandlerContext) :
    Runnable {
        /**
         * Resumes the continuation with Unit, in place on the handler context, when posted.
         */
        @OptIn(ExperimentalCoroutinesApi::class)
        override fun run() {
            with(dispatcher) { block.resumeUndispatched(Unit) }
        }
}

package dispatch

import ie.k_2

internal class DispatchTask(private val dispatcher: k_2, private val block: HandlerContext) :
    Runnable {
        /**
         * Runs dispatcher.m with the handler context and Unit when posted.
         */
        override fun run() {
            @Suppress("INVISIBLE_MEMBER")
            dispatcher.m(block, Unit)
        }
}

package dispatch

import ie.i0_2
import ie.m1_2
import ie.p0_2
import sd.f_2

internal sealed class HandlerDispatcherBase : m1_2(), i0_2 {
    /**
     * Delayed work goes to i0_2.a_2.a with its arguments unchanged.
     */
    override fun d(timeMillis: Long, block: Runnable, context: f_2): p0_2 =
        i0_2.a_2.a(timeMillis, block, context)
}

// The base class and the completed marker are the Kotlin runtime's own (internal there).
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.CompletedContinuation as CompletedContinuationKotlin

/**
 * Continuation that runs in a given context and caches its intercepted form.
 */
abstract class ContinuationImpl : BaseContinuationImpl {
    private val _context: CoroutineContext?

    /**
     * Create a new continuation instance using parent's context.
     */
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * Create a new continuation instance using the given [context].
     */
    public constructor(completion: Continuation<Any?>?, context: CoroutineContext?) :
            super(completion) {
        this._context = context
    }

    /**
     * Transient so the cached wrapper is not serialized along with this continuation.
     */
    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Throws if the stored context is null. The one-argument constructor gives null when
     * completion is null.
     */
    override val context: CoroutineContext
        get() = _context!!

    /**
     * Returns this continuation wrapped by the [ContinuationInterceptor] of its context,
     * if present, and caches the result.
     */
    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing to release when no interceptor wrapped this (the cache holds this itself) or
        // interception never ran.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // A non-null marker, so a later intercepted() returns it and never wraps again.
        this.intercepted = CompletedContinuationKotlin
    }
}

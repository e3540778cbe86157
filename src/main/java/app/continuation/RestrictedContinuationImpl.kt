// The base class is the Kotlin runtime's own (internal there).
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Continuation whose completion, if any, must run in [EmptyCoroutineContext].
 */
abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) :
    BaseContinuationImpl(completion) {
    init {
        // A null completion passes. Otherwise its context must be exactly EmptyCoroutineContext,
        // compared by identity, or IllegalArgumentException is thrown.
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}

/*
 * Gives a context-bearing continuation a fixed arity, so a suspend lambda can serve both as a
 * function and as its own continuation.
 */
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Continuation that is also a function of the given arity.
 */
abstract class LambdaImpl(
    private val _arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)

    override val arity: Int
        get() = _arity

    /**
     * With no completion the object is still the bare lambda and renders as one; once bound to a
     * completion, the continuation's own text is used.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}

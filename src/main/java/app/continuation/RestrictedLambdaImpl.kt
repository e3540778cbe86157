/*
 * Uses the same arity pairing as the unrestricted lambda but builds on the restricted
 * continuation, so any completion passed in must have the empty coroutine context, or construction
 * fails with an IllegalArgumentException.
 */
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Restricted continuation that is also a function of the given arity.
 */
abstract class RestrictedLambdaImpl(
    private val _arity: Int,
    completion: Continuation<Any?>?
) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)

    override val arity: Int
        get() = _arity

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}

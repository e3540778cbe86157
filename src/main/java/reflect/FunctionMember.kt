/*
 * Callable member that is also a Kotlin Function, adding external, operator, inline and infix
 * flags.
 */
package reflect

import kotlin.Function as Invocable

public interface FunctionMember<TF> : CallableMember<TF>, Invocable<TF>{
    public val isExternal: Boolean

    public val isOperator: Boolean

    public val isInline: Boolean

    public val isInfix: Boolean

    override val isSuspend: Boolean
}

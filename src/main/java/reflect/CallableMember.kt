/*
 * A callable element that can be invoked with positional arguments or a map of arguments. It
 * exposes annotations through KAnnotatedElement, plus its visibility, parameters, return type and
 * modifier flags.
 */
package reflect

import kotlin.reflect.KAnnotatedElement as Annotated
import kotlin.reflect.KType as TypeInfo

interface CallableMember<TR> : Annotated {
    public fun call(vararg args: Any? ): TR

    public fun callBy(arguments: Map<Any, Any?>): TR

    public val visibility: Visibility?

    public val parameters: List<Any>

    public val returnType: TypeInfo

    public val isSuspend: Boolean

    public val typeParameters: List<Any>

    public val isOpen: Boolean

    public val isFinal: Boolean

    public val isAbstract: Boolean
}

/*
 * Extends Kotlin's Function type with a read-only Int property named arity.
 */
package ae

interface g_2<R> : Function<R> {
    val arity: Int
}

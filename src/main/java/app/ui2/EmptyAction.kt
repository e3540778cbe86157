/*
 * A shared callback that does nothing, for places that need a Function0.
 */
package app.ui2

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}

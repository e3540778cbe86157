/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.ui2

object NoOpUnitAction : () -> Unit {
    override operator fun invoke() {}
}

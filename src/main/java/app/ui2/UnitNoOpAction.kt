/*
 * Another stateless callback that ignores its call and returns Unit.
 */
package app.ui2

object UnitNoOpAction : () -> Unit {
    override operator fun invoke() {}
}
